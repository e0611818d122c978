/*
 * Reads and writes one private SQLite database for the app's screens. Each query method opens the
 * database by name through the stored Context, runs one statement with its arguments bound to ?
 * placeholders, and copies result columns by position into model objects or a single value. It
 * then closes the cursor and the database before returning. openDB, Insert and the two-argument
 * constructor instead execute complete statements passed in as text. No connection is kept between
 * calls: the db field is reassigned and closed inside each method, so calls work in any order once
 * a Context is set.
 */
package com.example.administrator.zdxksf.wheel.widget.Model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;

/**
 * An instance holds only a Context and a reusable handle field. Constructing one with a statement
 * executes that statement at once, and finActiveData uses this to run its deletes. Readers return
 * new lists on every call, an empty list when nothing matches, and keep no results between calls.
 */
public class DBHelper {

    // All Static variables
    // Database Name
    private static final String DATABASE_NAME = "zdxdksfdb";
    // Employee table name
    private static final String TABLE_EMP = "employee";

    // Employee table column names
    private static final String KEY_ID = "_id";
    private static final String KEY_EMPID = "empid";
    private static final String KEY_EMPNAME = "empname";
    private static final String KEY_EMPDEPART = "empdepart";



    /**
     * Handle shared by the methods of one instance. Each method assigns a fresh handle, uses it
     * and closes it before returning, so nothing stays open between calls. Two calls on the same
     * instance must not run at the same time, because the later one would replace and close the
     * handle the earlier one is still reading through. tabbleIsExist uses its own local handle and
     * leaves this one alone.
     */
    private  SQLiteDatabase db= null;

    /**
     * Context used for every openOrCreateDatabase call. The no-argument constructor leaves it
     * null, so any database method then throws NullPointerException. The exception is
     * tabbleIsExist, which catches it and returns false. Instances that will query must come from
     * the Context-taking constructors.
     */
    private Context activity = null;

    /**
     * Leaves both fields null; see the activity field for what that means for later calls.
     */
    public DBHelper(){

    }
    /**
     * Stores the Context only; the database is not opened until a method needs it.
     */
    public DBHelper(Context activity) {
        this.activity = activity;
    }

    /**
     * Executes FieldsForm at once through openDB, so construction both opens the database and runs
     * the statement, for example a create table or a delete. The object remains usable afterwards
     * because every later call reopens the database. An SQLException from the statement escapes
     * from the constructor itself.
     */
    public  DBHelper(Context activity, String FieldsForm) {
        this.activity = activity;
        openDB(FieldsForm);
    }

    /**
     * Opens or creates the database file, executes one statement that returns no rows, and closes
     * again. execSQL takes a single statement with no bound arguments. It throws SQLException on a
     * syntax or constraint error, and that exception reaches the caller.
     */
    public void openDB(String FieldsForm){
        //建立库
        this.db =activity.openOrCreateDatabase(DATABASE_NAME, activity.MODE_PRIVATE, null);

        //执行传入的语句
        Log.i(FieldsForm,"sqqqqqqqqqqqqq2018");
        // Whatever FieldsForm holds runs as written, so any literal values in it must already be
        // quoted by whoever built the text.
        db.execSQL(FieldsForm);
        db.close();
    }

    //插入数据
    public void Insert(String sql){
        // Opens a connection into db, runs the statement and closes db afterwards.
        db = activity.openOrCreateDatabase(DATABASE_NAME, activity.MODE_PRIVATE, null);
        // Because the text runs as written, quotes inside values must be doubled by the caller, as
        // finActiveData does for OnlyValue. An SQLException from a bad statement propagates to the
        // caller.
        db.execSQL(sql);
        db.close();
    }

    /**
     * Returns column 2 of the SERIES rows whose SS002 equals the argument. The loop overwrites the
     * result on every row, so the row SQLite returns last wins, and no match leaves the empty
     * string. Example: two matches whose column 2 holds A and then B return B.
     */
    public String findSERIES_Name(String SS002) {
        String sql = " select * from SERIES where SS002=? ";
        Log.i("SBNoodlesName",sql);
        db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
        // String.valueOf turns a null argument into the four-letter text null. A null code is
        // therefore searched as that text, normally matches nothing, and yields an empty result.
        // The same holds for every String.valueOf binding in this class.
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(SS002)});

        String SS003= "";

        while (cursor.moveToNext()) {

            SS003 = cursor.getString(2);
        }
        // The cursor is closed before the database it reads from; every reader in this class keeps
        // that order.
        cursor.close();

        db.close();
        return SS003;
    }

    /**
     * Same last-row lookup as findSERIES_Name, but on SampleSurfaceName and filtering on SSN001. A
     * miss returns the empty string, and with several matches the last one's column 2 is returned.
     */
    public String findSampleSurfaceName_Name(String SS002){
        String sql = " select * from SampleSurfaceName where SSN001=? ";
        db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(SS002)});

        String SS003= "";

        while (cursor.moveToNext()) {

            SS003 = cursor.getString(2);

        }
        cursor.close();

        db.close();
        return SS003;
    }

    //获取ActiveData表中最大的ID号
    public int findActiveDataTalbe(){
        // Sorting by _id descending with limit 1 leaves at most one row, the one with the highest
        // _id, and its first column is returned. The ActiveData readers below map that first
        // column to setID. An empty table leaves the result at 0. Example: rows with _id 3, 9 and
        // 5 return 9.
        String selectQuery = "select * from ActiveData order by _id desc limit 1 ";
        db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery(selectQuery, null);
        int AD001= 0;

        while (cursor.moveToNext()) {

            AD001 = cursor.getInt(0);

        }

        cursor.close();
        db.close();
        return  AD001;
    }

    /**
     * Returns column 2 of the last SPECIFICATIONS row whose SP002 equals the trimmed argument, or
     * the empty string when none match.
     */
    public String findSPECIFICATIONS_SP002(String SS002){
        Log.i("llllllll",SS002+"222222");
        String sql = " select * from SPECIFICATIONS where SP002=? ";
        // Trimming lets a code with stray spaces, such as " X ", match a stored X. The argument
        // must not be null, because toString and trim are called on it before anything is bound.
        String sp002 = SS002.toString().trim();
        db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery(sql, new String[]{sp002});

        String SS003= "";

        while (cursor.moveToNext()) {

            Log.i("llllllll",cursor.getString(2));

            SS003 = cursor.getString(2);

        }
        cursor.close();

        db.close();
        return SS003;
    }

    /**
     * Existence check against SPECIFICATIONS.SP002 using the trimmed argument, which must not be
     * null. The flag turns true on the first matching row and is never reset, so the result says
     * whether any row matches at all.
     */
    public Boolean findSPECIFICATIONS_SP002True(String SS002){
        Log.i("llllllll",SS002+"222222");
        Boolean  boole =false;
        String sql = " select * from SPECIFICATIONS where SP002=? ";
        String sp002 = SS002.toString().trim();
        db = activity.openOrCreateDatabase(DATABASE_NAME, activity.MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery(sql, new String[]{sp002});

        while (cursor.moveToNext()) {


            Log.i("llllllll", cursor.getString(2));

            cursor.getString(2);
            // Reads made inside this loop do not affect the returned value; only reaching a row
            // does.
            boole = true;
        }
        cursor.close();

        db.close();
        return boole;
    }

    /**
     * Same existence check as findSPECIFICATIONS_SP002True, against PromotionTableType.PTT002:
     * false when no row matches, true when at least one does. The argument is trimmed first and
     * must not be null.
     */
    public Boolean findPromotionTableType_SP002True(String SS002){
        Log.i("llllllll",SS002+"222222");
        Boolean  boole =false;
        String sql = " select * from PromotionTableType where PTT002=?";
        String ptt002 = SS002.toString().trim();
        db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery(sql, new String[]{ptt002});

        while (cursor.moveToNext()) {


            Log.i("llllllll",cursor.getString(1));

            cursor.getString(1);
            boole = true;
        }
        cursor.close();

        db.close();
        return boole;
    }


    /**
     * Loads every SERIES row but keeps only SS002 and SS003 from columns 1 and 2. Because the log
     * line also reads column 3, the table needs at least four columns for this loop to run.
     */
    public ArrayList<SERIES> find() {
        String sql = " select * from SERIES ";
        db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery(sql, null);
        ArrayList<SERIES> employee = new ArrayList<>();
        while (cursor.moveToNext()) {

            Log.i("000000000000000000000", cursor.getString(0)+","+cursor.getString(1)+","+cursor.getString(2)+","+cursor.getString(3));
            SERIES serise = new SERIES();

            // Column 0 is skipped, so the returned SERIES objects carry no row id.
            serise.setSS002(cursor.getString(1));
            serise.setSS003(cursor.getString(2));

            employee.add(serise);

        }
        cursor.close();
        // closing connection
        db.close();

        return employee;
    }

    /**
     * Binds the three arguments in placeholder order: StroId, Is_upload, UserName. Each ShopVisit
     * gets only _id and CruiseShop; its other fields keep the values a new ShopVisit starts with.
     */
    public ArrayList<ShopVisit> findShopVisitBy_Is_upload(String StroId,String Is_upload,String UserName) {
        String sql = " select * from ShopVisit where StroId=? and Is_upload=? and UserName=? ";
        Log.i("000000000000000000000",sql);
        db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
        // All three conditions must hold together, so an empty list means no visit of that user at
        // that store has that upload flag.
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(StroId), String.valueOf(Is_upload), String.valueOf(UserName)});
        ArrayList<ShopVisit> employee = new ArrayList<>();
        while (cursor.moveToNext()) {

            Log.i("000000000000000000000", cursor.getString(0)+","+cursor.getString(1)+","+cursor.getString(2)+","+cursor.getString(3));
            ShopVisit serise = new ShopVisit();

            serise.set_id(cursor.getInt(0));
            serise.setCruiseShop(cursor.getString(2));

            employee.add(serise);

        }
        cursor.close();
        // closing connection
        db.close();

        return employee;
    }

    /**
     * Lists every ShopVisit whose Is_upload is the text 1, with no store or user filter. Only _id
     * and CruiseShop are copied, the same positions as in findShopVisitBy_Is_upload.
     */
    public ArrayList<ShopVisit> findShopVisitBy_Is_CruiseShop() {
        String sql = " select * from ShopVisit where   Is_upload='1' ";
        Log.i("000000000000000000000",sql);
        db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery(sql, null);
        ArrayList<ShopVisit> employee = new ArrayList<>();
        while (cursor.moveToNext()) {

            Log.i("000000000000000000000", cursor.getString(0)+","+cursor.getString(1)+","+cursor.getString(2)+","+cursor.getString(3));
            ShopVisit serise = new ShopVisit();
            serise.set_id(cursor.getInt(0));
            serise.setCruiseShop(cursor.getString(2));
            employee.add(serise);

        }
        cursor.close();
        // closing connection
        db.close();

        return employee;
    }


    /**
     * Returns all visits recorded under one CruiseShop value, with every column of the row copied.
     */
    public ArrayList<ShopVisit> findShopVisitByCruiseShop(String CruiseShop) {
        String sql = " select * from ShopVisit where CruiseShop =? ";
        Log.i("000000000000000000000",sql);
        db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(CruiseShop)});
        ArrayList<ShopVisit> employee = new ArrayList<>();
        while (cursor.moveToNext()) {

            Log.i("000000000000000000000", cursor.getString(0)+","+cursor.getString(1)+","+cursor.getString(2)+","+cursor.getString(3));
            ShopVisit serise = new ShopVisit();
            // Columns 0 to 5 are _id, StroId, CruiseShop, UserName, Methods and Is_upload. The
            // shorter ShopVisit readers rely on this order when they take _id from 0 and
            // CruiseShop from 2.
            serise.set_id(cursor.getInt(0));
            serise.setStroId(cursor.getString(1));
            serise.setCruiseShop(cursor.getString(2));
            serise.setUserName(cursor.getString(3));
            serise.setMethods(cursor.getString(4));
            serise.setIs_upload(cursor.getString(5));

            employee.add(serise);

        }
        cursor.close();
        // closing connection
        db.close();

        return employee;
    }




    /**
     * The first argument is compared with StroId and the second with CruiseShop. Ordering by _id
     * descending puts the row with the highest _id first in the returned list.
     */
    public ArrayList<ActiveData_Promoters> findActiveData_PromotersByStroId(String AP002,String CruiseShop) {
        String sql = " select * from ActiveData_Promoters   where StroId = ? and CruiseShop=? order by  _id desc";
        Log.i("insertActiveData",sql
        );
        db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
        // Arguments bind in the order of the placeholders, StroId first and CruiseShop second.
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(AP002), String.valueOf(CruiseShop)});
        ArrayList<ActiveData_Promoters> employee = new ArrayList<>();
        while (cursor.moveToNext()) {

            Log.i("00000000020170621", cursor.getString(0)+","+cursor.getString(1)+","+cursor.getString(2)+","+cursor.getString(3)+","+cursor.getString(4)+","+cursor.getString(5)+","+cursor.getString(6)+","+cursor.getString(7)+","+cursor.getString(8));
            ActiveData_Promoters serise = new ActiveData_Promoters();

            // Columns 0 to 8 map in order to _id, AP002 to AP005, UserName, StroId, CruiseShop and
            // OnlyValue. The other ActiveData_Promoters readers use the same positions, so the
            // table needs at least nine columns; the log line above also reads all nine.
            serise.set_id(cursor.getInt(0));
            serise.setAP002(cursor.getString(1));
            serise.setAP003(cursor.getString(2));
            serise.setAP004(cursor.getString(3));
            serise.setAP005(cursor.getString(4));
            serise.setUserName(cursor.getString(5));
            serise.setStroId(cursor.getString(6));
            serise.setCruiseShop(cursor.getString(7));
            serise.setOnlyValue(cursor.getString(8));

            employee.add(serise);


        }
        cursor.close();
        // closing connection
        db.close();

        return employee;
    }


    /**
     * Same row mapping as findActiveData_PromotersByStroId, filtered only on CruiseShop and left
     * in the order SQLite returns rather than sorted by _id.
     */
    public ArrayList<ActiveData_Promoters> findActiveData_PromotersByCruiseShop(String AP002) {
        String sql = " select * from ActiveData_Promoters   where CruiseShop = ? ";
        Log.i("insertActiveData",sql
        );
        db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(AP002)});
        ArrayList<ActiveData_Promoters> employee = new ArrayList<>();
        while (cursor.moveToNext()) {

            Log.i("000000000000000000000", cursor.getString(0)+","+cursor.getString(1)+","+cursor.getString(2)+","+cursor.getString(3));
            ActiveData_Promoters serise = new ActiveData_Promoters();

            serise.set_id(cursor.getInt(0));
            serise.setAP002(cursor.getString(1));
            serise.setAP003(cursor.getString(2));
            serise.setAP004(cursor.getString(3));
            serise.setAP005(cursor.getString(4));
            serise.setUserName(cursor.getString(5));
            serise.setStroId(cursor.getString(6));
            serise.setCruiseShop(cursor.getString(7));
            serise.setOnlyValue(cursor.getString(8));

            employee.add(serise);


        }
        cursor.close();
        // closing connection
        db.close();

        return employee;
    }

    /**
     * Both AP002 and UserName must match, so rows with the same AP002 but recorded by another user
     * are left out.
     */
    public ArrayList<ActiveData_Promoters> findActiveData_PromotersByAP002(String AP002,String UserName) {
        String sql = " select * from ActiveData_Promoters  where AP002=? and UserName=? ";
        db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(AP002), String.valueOf(UserName)});
        ArrayList<ActiveData_Promoters> employee = new ArrayList<>();
        while (cursor.moveToNext()) {

            Log.i("000000000000000000000", cursor.getString(0)+","+cursor.getString(1)+","+cursor.getString(2)+","+cursor.getString(3));
            ActiveData_Promoters serise = new ActiveData_Promoters();

            serise.set_id(cursor.getInt(0));
            serise.setAP002(cursor.getString(1));
            serise.setAP003(cursor.getString(2));
            serise.setAP004(cursor.getString(3));
            serise.setAP005(cursor.getString(4));
            serise.setUserName(cursor.getString(5));
            serise.setStroId(cursor.getString(6));
            serise.setCruiseShop(cursor.getString(7));
            serise.setOnlyValue(cursor.getString(8));

            employee.add(serise);


        }
        cursor.close();
        // closing connection
        db.close();

        return employee;
    }

    /**
     * Same as findActiveData_PromotersByAP002 without the user filter, so rows with that AP002
     * come back for every UserName.
     */
    public ArrayList<ActiveData_Promoters> findActiveData_PromotersByAP002_id(String AP002) {
        String sql = " select * from ActiveData_Promoters  where AP002=?  ";
        db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(AP002)});
        ArrayList<ActiveData_Promoters> employee = new ArrayList<>();
        while (cursor.moveToNext()) {

            Log.i("000000000000000000000", cursor.getString(0)+","+cursor.getString(1)+","+cursor.getString(2)+","+cursor.getString(3));
            ActiveData_Promoters serise = new ActiveData_Promoters();

            serise.set_id(cursor.getInt(0));
            serise.setAP002(cursor.getString(1));
            serise.setAP003(cursor.getString(2));
            serise.setAP004(cursor.getString(3));
            serise.setAP005(cursor.getString(4));
            serise.setUserName(cursor.getString(5));
            serise.setStroId(cursor.getString(6));
            serise.setCruiseShop(cursor.getString(7));
            serise.setOnlyValue(cursor.getString(8));

            employee.add(serise);


        }
        cursor.close();
        // closing connection
        db.close();

        return employee;
    }

    /**
     * Both CruiseShop and OnlyValue must match the arguments, bound in that order.
     */
    public ArrayList<TheWrongTalbe> findTheWrongTalbe(String CruiseShop,String  OnlyValue) {
        String sql = " select * from TheWrongTalbe  where CruiseShop=? and OnlyValue=? ";

        db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(CruiseShop), String.valueOf(OnlyValue)});
        ArrayList<TheWrongTalbe> employee = new ArrayList<>();
        while (cursor.moveToNext()) {

            TheWrongTalbe serise = new TheWrongTalbe();
            Log.i("ddddddd",  cursor.getInt(0)+","+cursor.getString(1)+","+cursor.getString(2)+","+cursor.getString(3)+","+cursor.getString(1));
            // Columns 0 to 4 map to Id, MarkRecord, Promoters, CruiseShop and OnlyValue; the Id is
            // read with getInt.
            serise.setId(cursor.getInt(0));

            serise.setMarkRecord(cursor.getString(1));
            serise.setPromoters(cursor.getString(2));
            serise.setCruiseShop(cursor.getString(3));
            serise.setOnlyValue(cursor.getString(4));

            employee.add(serise);


        }
        cursor.close();
        // closing connection
        db.close();

        return employee;
    }

    /**
     * Reads every ActiveData row, unfiltered and unsorted.
     */
    public ArrayList<ActiveData> findActiveData() {
        String sql = " select * from ActiveData ";
        db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery(sql, null);
        ArrayList<ActiveData> employee = new ArrayList<>();
        while (cursor.moveToNext()) {

            Log.i("000000000000000000000", cursor.getString(0)+","+cursor.getString(1)+","+cursor.getString(2)+","+cursor.getString(3));
            ActiveData serise = new ActiveData();
            // Base ActiveData mapping for columns 0 to 16, from ID through OnlyValue. Columns 17
            // to 19, which other readers copy as Is_Human, HDID and INCP, stay unset on these
            // objects.
            serise.setID( cursor.getInt(0));
            serise.setIs_upload(cursor.getString(1));
            serise.setISzx(cursor.getString(2));
            serise.setPersonID(cursor.getString(3));
            serise.setBrand(cursor.getString(4));
            serise.setTaste(cursor.getString(5));
            //包装规格
            serise.setEatNoolesspecifications(cursor.getString(6));
            //促销方式
            serise.setPromotionWay(cursor.getString(7));
            //促销活动类型
            serise.setPromotionPlatformType(cursor.getString(8));
            serise.setEatNoolesName(cursor.getString(9));
            //赠品名称
            serise.setGiftsName(cursor.getString(10));
            serise.setQrCode(cursor.getString(11));
            serise.setUserName(cursor.getString(12));

            serise.setTime(cursor.getString(13));
            serise.setStroId(cursor.getString(14));
            serise.setCruiseShop(cursor.getString(15));
            serise.setOnlyValue(cursor.getString(16));

            employee.add(serise);

        }
        cursor.close();
        // closing connection
        db.close();

        return employee;
    }

    /**
     * Returns rows of one store and upload state whose CruiseShop is either unset or equal to the
     * first argument.
     */
    public ArrayList<ActiveData> findActiveDataStroId_is(String StroId,String StorIdNew,String ids) {
        String sql = " select * from ActiveData  where (CruiseShop is null or CruiseShop = ?) and StroId=? and Is_upload=?   ";
        Log.i("0000000000000022",sql);
        db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
        // Placeholders are bound by position: StroId is compared with CruiseShop, StorIdNew with
        // StroId, and ids with Is_upload. The "is null or" branch is needed because = never
        // matches a NULL CruiseShop, so without it rows with no CruiseShop would drop out.
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(StroId), String.valueOf(StorIdNew), String.valueOf(ids)});
        ArrayList<ActiveData> employee = new ArrayList<>();
        while (cursor.moveToNext()) {

            Log.i("000000000000000000000", cursor.getString(0)+","+cursor.getString(1)+","+cursor.getString(2)+","+cursor.getString(3)+",,,,,"+cursor.getString(15));
            ActiveData serise = new ActiveData();

            // Uses the base mapping for columns 0 to 16.
            serise.setID(cursor.getInt(0));
            serise.setIs_upload(cursor.getString(1));
            serise.setISzx(cursor.getString(2));
            serise.setPersonID(cursor.getString(3));
            serise.setBrand(cursor.getString(4));
            serise.setTaste(cursor.getString(5));
            //包装规格
            serise.setEatNoolesspecifications(cursor.getString(6));
            //促销方式
            serise.setPromotionWay(cursor.getString(7));
            //促销活动类型
            serise.setPromotionPlatformType(cursor.getString(8));
            serise.setEatNoolesName(cursor.getString(9));
            //赠品名称
            serise.setGiftsName(cursor.getString(10));
            serise.setQrCode(cursor.getString(11));
            serise.setUserName(cursor.getString(12));
            serise.setTime(cursor.getString(13));
            serise.setStroId(cursor.getString(14));
            serise.setCruiseShop(cursor.getString(15));
            serise.setOnlyValue(cursor.getString(16));

            // Column 17 is not read and column 18 becomes HDID, so the table needs at least 19
            // columns.
            serise.setHDID(cursor.getString(18));


            employee.add(serise);

        }
        cursor.close();
        // closing connection
        db.close();

        return employee;
    }


    /**
     * Reads every ActiveData row with no filter.
     */
    public ArrayList<ActiveData> findActiveDataStroId_is_select() {
        String sql = " select * from ActiveData  ";
        Log.i("0000000000000022",sql);
        db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery(sql, null);
        ArrayList<ActiveData> employee = new ArrayList<>();
        while (cursor.moveToNext()) {

            Log.i("000020170904", cursor.getString(0)+","+cursor.getString(1)+","+cursor.getString(2)+","+cursor.getString(3)+",,,,,"+cursor.getString(15)+"171717,"+cursor.getString(18) );
            ActiveData serise = new ActiveData();

            serise.setID(cursor.getInt(0));
            serise.setIs_upload(cursor.getString(1));
            serise.setISzx(cursor.getString(2));
            serise.setPersonID(cursor.getString(3));
            serise.setBrand(cursor.getString(4));
            serise.setTaste(cursor.getString(5));
            //包装规格
            serise.setEatNoolesspecifications(cursor.getString(6));
            //促销方式
            serise.setPromotionWay(cursor.getString(7));
            //促销活动类型
            serise.setPromotionPlatformType(cursor.getString(8));
            serise.setEatNoolesName(cursor.getString(9));
            //赠品名称
            serise.setGiftsName(cursor.getString(10));
            serise.setQrCode(cursor.getString(11));
            serise.setUserName(cursor.getString(12));
            serise.setTime(cursor.getString(13));
            serise.setStroId(cursor.getString(14));
            serise.setCruiseShop(cursor.getString(15));
            serise.setOnlyValue(cursor.getString(16));

            // This reader also copies column 17 as Is_Human alongside HDID from column 18.
            serise.setIs_Human(cursor.getString(17));
            serise.setHDID(cursor.getString(18));


            employee.add(serise);

        }
        cursor.close();
        // closing connection
        db.close();

        return employee;
    }

    //提取时间不在指定日期且CruiseShop为空的数据
    public ArrayList<ActiveData> findActiveData_HDID(String defaultEndDate) {
        // The argument plus a percent sign forms a prefix pattern, so rows whose Time text starts
        // with the argument are dropped. Rows with a NULL Time are dropped too, because NOT LIKE
        // on NULL yields NULL, not true. SQLite's LIKE ignores ASCII letter case, and a percent
        // sign or underscore inside the argument acts as a wildcard.
        String sql ="select * from ActiveData where Time  not like ? and CruiseShop is  null ";
        Log.i("0000000000000022",sql);
        db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
        // Example: an argument ABC gives the pattern ABC%. A Time of ABC 10 is excluded, and a
        // Time of XYZ 10 with a NULL CruiseShop is returned.
        Cursor cursor = db.rawQuery(sql, new String[]{defaultEndDate+"%"});
        ArrayList<ActiveData> employee = new ArrayList<>();
        while (cursor.moveToNext()) {

            Log.i("000000000000000000000", cursor.getString(0)+","+cursor.getString(1)+","+cursor.getString(2)+","+cursor.getString(3)+",,,,,"+cursor.getString(15));
            ActiveData serise = new ActiveData();

            serise.setID(cursor.getInt(0));
            // Only ID and HDID are filled on each returned object; every other field keeps its
            // default.
            serise.setHDID(cursor.getString(18));

            // These two lines only print delete statements built from the HDID. Nothing is
            // executed here, and the returned list carries the HDID values.
            Log.i("uuuuu0904","delete from ActiveData where HDID='"+cursor.getString(18)+"'");
            Log.i("uuuuu0904","delete from ActiveDataSide where HDID='"+cursor.getString(18)+"'");


            employee.add(serise);

        }
        cursor.close();
        // closing connection
        db.close();

        return employee;
    }



    /**
     * Same binding as findActiveDataStroId_is, with StroId checked against CruiseShop and
     * StorIdNew against StroId. The third argument filters UserName instead of Is_upload.
     */
    public ArrayList<ActiveData> findActiveDataStroId(String StroId,String StorIdNew,String UserName) {
        String sql = " select * from ActiveData  where (CruiseShop is null or CruiseShop = ?) and StroId=?  and UserName=?  ";
        Log.i("0000000000000022",sql);
        db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
        // A NULL CruiseShop still passes through the "is null" branch, while the store and user
        // tests must match exactly.
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(StroId), String.valueOf(StorIdNew), String.valueOf(UserName)});
        ArrayList<ActiveData> employee = new ArrayList<>();
        while (cursor.moveToNext()) {

            Log.i("000000000000000000000", cursor.getString(0)+","+cursor.getString(1)+","+cursor.getString(2)+","+cursor.getString(3)+",,,,,"+cursor.getString(15));
            ActiveData serise = new ActiveData();

            serise.setID(cursor.getInt(0));
            serise.setIs_upload(cursor.getString(1));
            serise.setISzx(cursor.getString(2));
            serise.setPersonID(cursor.getString(3));
            serise.setBrand(cursor.getString(4));
            serise.setTaste(cursor.getString(5));
            //包装规格
            serise.setEatNoolesspecifications(cursor.getString(6));
            //促销方式
            serise.setPromotionWay(cursor.getString(7));
            //促销活动类型
            serise.setPromotionPlatformType(cursor.getString(8));
            serise.setEatNoolesName(cursor.getString(9));
            //赠品名称
            serise.setGiftsName(cursor.getString(10));
            serise.setQrCode(cursor.getString(11));
            serise.setUserName(cursor.getString(12));
            serise.setTime(cursor.getString(13));
            serise.setStroId(cursor.getString(14));
            serise.setCruiseShop(cursor.getString(15));
            serise.setOnlyValue(cursor.getString(16));
            // HDID comes from column 18; Is_Human in column 17 is not copied by this reader.
            serise.setHDID(cursor.getString(18));


            employee.add(serise);

        }
        cursor.close();
        // closing connection
        db.close();

        return employee;
    }

    /**
     * Plain equality on CruiseShop, so rows with a NULL CruiseShop never match here. Only the base
     * columns 0 to 16 are copied.
     */
    public ArrayList<ActiveData> findActiveDataByCruiseShop(String CruiseShop) {
        String sql = " select * from ActiveData where CruiseShop=? ";
        db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(CruiseShop)});
        ArrayList<ActiveData> employee = new ArrayList<>();
        while (cursor.moveToNext()) {

            Log.i("000000000000000002018", cursor.getString(0)+","+cursor.getString(1)+","+cursor.getString(2)+","+cursor.getString(3));
            ActiveData serise = new ActiveData();

            serise.setID(cursor.getInt(0));
            serise.setIs_upload(cursor.getString(1));
            serise.setISzx(cursor.getString(2));
            serise.setPersonID(cursor.getString(3));
            serise.setBrand(cursor.getString(4));
            serise.setTaste(cursor.getString(5));
            //包装规格
            serise.setEatNoolesspecifications(cursor.getString(6));
            //促销方式
            serise.setPromotionWay(cursor.getString(7));
            //促销活动类型
            serise.setPromotionPlatformType(cursor.getString(8));
            serise.setEatNoolesName(cursor.getString(9));
            //赠品名称
            serise.setGiftsName(cursor.getString(10));
            serise.setQrCode(cursor.getString(11));
            serise.setUserName(cursor.getString(12));
            serise.setTime(cursor.getString(13));
            serise.setStroId(cursor.getString(14));
            serise.setCruiseShop(cursor.getString(15));
            serise.setOnlyValue(cursor.getString(16));

            employee.add(serise);

        }
        cursor.close();
        // closing connection
        db.close();

        return employee;
    }

    /**
     * Looks up one row by _id and copies the widest set of columns, 0 to 19.
     */
    public ArrayList<ActiveData> findActiveData_ID(String ID) {
        String sql = " select * from ActiveData where _id= ? ";
        db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
        // The id arrives as text. When _id has integer affinity, SQLite converts the text before
        // comparing, so "12" finds the row whose _id is 12. No match yields an empty list.
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(ID)});
        ArrayList<ActiveData> employee = new ArrayList<>();
        while (cursor.moveToNext()) {

            Log.i("000000000000000000000", cursor.getString(4)+","+cursor.getString(5)+","+cursor.getString(16)+","+cursor.getString(17));
            ActiveData serise = new ActiveData();

            serise.setID(cursor.getInt(0));
            serise.setIs_upload(cursor.getString(1));
            serise.setISzx(cursor.getString(2));
            serise.setPersonID(cursor.getString(3));
            serise.setBrand(cursor.getString(4));
            serise.setTaste(cursor.getString(5));
            //包装规格
            serise.setEatNoolesspecifications(cursor.getString(6));
            //促销方式
            serise.setPromotionWay(cursor.getString(7));
            //促销活动类型
            serise.setPromotionPlatformType(cursor.getString(8));
            serise.setEatNoolesName(cursor.getString(9));
            //赠品名称
            serise.setGiftsName(cursor.getString(10));
            serise.setQrCode(cursor.getString(11));
            serise.setUserName(cursor.getString(12));

            serise.setTime(cursor.getString(13));
            serise.setStroId(cursor.getString(14));
            serise.setCruiseShop(cursor.getString(15));

            Log.i("cccccc11111",cursor.getString(15)+"123");
            serise.setOnlyValue(cursor.getString(16));

            serise.setIs_Human(cursor.getString(17));
            serise.setHDID(cursor.getString(18));
            // Column 19 is copied as INCP only here and in findActiveData_StroIdCruiseShop, so
            // those two readers need a 20-column table.
            serise.setINCP(cursor.getString(19));


            employee.add(serise);

        }
        cursor.close();
        // closing connection
        db.close();

        return employee;
    }

    /**
     * The argument, named ID, is matched against StroId. Columns 0 to 18 are copied, including
     * Is_Human and HDID but not INCP.
     */
    public ArrayList<ActiveData> findActiveData_StroId(String ID) {
        String sql = " select * from ActiveData where StroId= ? ";
        db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(ID)});
        ArrayList<ActiveData> employee = new ArrayList<>();
        while (cursor.moveToNext()) {

            Log.i("000000000000000000000", cursor.getString(4)+","+cursor.getString(5)+","+cursor.getString(2)+","+cursor.getString(3));
            ActiveData serise = new ActiveData();

            serise.setID(cursor.getInt(0));
            serise.setIs_upload(cursor.getString(1));
            serise.setISzx(cursor.getString(2));
            serise.setPersonID(cursor.getString(3));
            serise.setBrand(cursor.getString(4));
            serise.setTaste(cursor.getString(5));
            //包装规格
            serise.setEatNoolesspecifications(cursor.getString(6));
            //促销方式
            serise.setPromotionWay(cursor.getString(7));
            //促销活动类型
            serise.setPromotionPlatformType(cursor.getString(8));
            serise.setEatNoolesName(cursor.getString(9));
            //赠品名称
            serise.setGiftsName(cursor.getString(10));
            serise.setQrCode(cursor.getString(11));
            serise.setUserName(cursor.getString(12));
            serise.setTime (cursor.getString(13));
            serise.setStroId(cursor.getString(14));
            serise.setCruiseShop(cursor.getString(15));

            serise.setOnlyValue(cursor.getString(16));

            serise.setIs_Human(cursor.getString(17));
            serise.setHDID(cursor.getString(18));

            employee.add(serise);

        }
        cursor.close();
        // closing connection
        db.close();

        return employee;
    }


    //按CruiseShop提取动销数据
    public ArrayList<ActiveData> findActiveData_StroIdCruiseShop(String ID) {
        // The argument, named ID, is matched against CruiseShop rather than StroId.
        String sql = " select * from ActiveData where CruiseShop= ? ";
        db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(ID)});
        ArrayList<ActiveData> employee = new ArrayList<>();

        while (cursor.moveToNext()) {

            Log.i("000000000000000000000", cursor.getString(4)+","+cursor.getString(5)+","+cursor.getString(2)+","+cursor.getString(3));
            Log.i("000000000000000000000", cursor.getString(6)+","+cursor.getString(7)+","+cursor.getString(8)+","+cursor.getString(9));
            Log.i("000000000000000000000", cursor.getString(10)+","+cursor.getString(11)+","+cursor.getString(12)+","+cursor.getString(13));
            Log.i("000000000000000000000", cursor.getString(14)+","+cursor.getString(15)+","+cursor.getString(16)+","+cursor.getString(17));
            Log.i("000000000000000000000", cursor.getString(18)+","+cursor.getString(15)+","+cursor.getString(16)+","+cursor.getString(17));
            ActiveData serise = new ActiveData();

            // Full mapping of columns 0 to 19, the same as findActiveData_ID.
            serise.setID(cursor.getInt(0));
            serise.setIs_upload(cursor.getString(1));
            serise.setISzx(cursor.getString(2));
            serise.setPersonID(cursor.getString(3));
            serise.setBrand(cursor.getString(4));
            serise.setTaste(cursor.getString(5));
            //包装规格
            serise.setEatNoolesspecifications(cursor.getString(6));
            //促销方式
            serise.setPromotionWay(cursor.getString(7));
            //促销活动类型
            serise.setPromotionPlatformType(cursor.getString(8));
            serise.setEatNoolesName(cursor.getString(9));
            //赠品名称
            serise.setGiftsName(cursor.getString(10));
            serise.setQrCode(cursor.getString(11));
            serise.setUserName(cursor.getString(12));
            serise.setTime (cursor.getString(13));
            serise.setStroId(cursor.getString(14));
            serise.setCruiseShop(cursor.getString(15));

            serise.setOnlyValue(cursor.getString(16));

            serise.setIs_Human(cursor.getString(17));
            serise.setHDID(cursor.getString(18));
            serise.setINCP(cursor.getString(19));

            employee.add(serise);

        }
        cursor.close();
        // closing connection
        db.close();

        return employee;
    }


    /**
     * Matches Model against the argument. Columns 0 to 4 map to _id, ID, Classification, Describe
     * and Model; ID is kept as text here, while _id is read with getInt.
     */
    public ArrayList<ScoreType> findScoreType_Model(String ID) {
        String sql = " select * from ScoreType where Model= ? ";
        db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(ID)});
        ArrayList<ScoreType> employee = new ArrayList<>();
        while (cursor.moveToNext()) {

            Log.i("000000000000000000000", cursor.getString(4)+","+cursor.getString(1)+","+cursor.getString(2)+","+cursor.getString(3));
            ScoreType serise = new ScoreType();
            serise.set_id(cursor.getInt(0));
            serise.setID(cursor.getString(1));
            serise.setClassification(cursor.getString(2));
            serise.setDescribe( cursor.getString(3));
            serise.setModel(cursor.getString(4));


            employee.add(serise);

        }
        cursor.close();
        // closing connection
        db.close();

        return employee;
    }


    /**
     * Every Innovation row whose OnlyValue equals the argument.
     */
    public ArrayList<Innovation> findInnovationOnlyvalue(String valuess) {
        String sql = " select * from Innovation where OnlyValue = ? ";
        db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(valuess)});
        ArrayList<Innovation> employee = new ArrayList<>();
        while (cursor.moveToNext()) {

            Log.i("000000000000000000000", cursor.getString(0)+","+cursor.getString(1)+","+cursor.getString(2)+","+cursor.getString(3));
            Innovation serise = new Innovation();

            // Columns 0 to 11 map in order to _id, Vendor, PackingType, Pic, Evaluation,
            // Isguiugang, CruiseShop, UserName, ClassCode, OnlyValue, StorId and Is_Master. The
            // next four Innovation readers share this mapping and differ only in their where
            // clause.
            serise.set_id(cursor.getInt(0));
            serise.setVendor(cursor.getString(1));
            serise.setPackingType(cursor.getString(2));
            serise.setPic( cursor.getString(3));

            serise.setEvaluation(cursor.getString(4));
            serise.setIsguiugang(cursor.getString(5));
            serise.setCruiseShop(cursor.getString(6));
            serise.setUserName(cursor.getString(7));

            serise.setClassCode(cursor.getString(8));
            serise.setOnlyValue( cursor.getString(9));
            serise.setStorId(cursor.getString(10));
            serise.setIs_Master(cursor.getString(11));

            employee.add(serise);

        }
        cursor.close();
        // closing connection
        db.close();

        return employee;
    }

    /**
     * Filters on CruiseShop. The log line reads all twelve columns, so the table needs columns 0
     * to 11 for the loop to run.
     */
    public ArrayList<Innovation> findInnovationCruiseShop(String valuess) {
        String sql = " select * from Innovation where CruiseShop = ? ";
        Log.i("20170412",sql);
        db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(valuess)});
        ArrayList<Innovation> employee = new ArrayList<>();
        while (cursor.moveToNext()) {

            Log.i("2017041200000", cursor.getString(0)+","+cursor.getString(1)+","+cursor.getString(2)+","+cursor.getString(3)+","+cursor.getString(4)+","+cursor.getString(5)+","+cursor.getString(6)+","+cursor.getString(7)+","+cursor.getString(8)+","+cursor.getString(9)+","+cursor.getString(10)+","+cursor.getString(11));

            Innovation serise = new Innovation();

            serise.set_id(cursor.getInt(0));
            serise.setVendor(cursor.getString(1));
            serise.setPackingType(cursor.getString(2));
            serise.setPic( cursor.getString(3));

            serise.setEvaluation(cursor.getString(4));
            serise.setIsguiugang(cursor.getString(5));
            serise.setCruiseShop(cursor.getString(6));
            serise.setUserName(cursor.getString(7));

            serise.setClassCode(cursor.getString(8));
            serise.setOnlyValue( cursor.getString(9));
            serise.setStorId(cursor.getString(10));
            serise.setIs_Master(cursor.getString(11));

            employee.add(serise);

        }
        cursor.close();
        // closing connection
        db.close();

        return employee;
    }

    /**
     * UserName and StorId must both match; the arguments bind in the order given.
     */
    public ArrayList<Innovation> findInnovation(String UserName,String StorId) {
        String sql = " select * from Innovation where UserName = ? and StorId =? ";
        db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(UserName), String.valueOf(StorId)});
        ArrayList<Innovation> employee = new ArrayList<>();
        while (cursor.moveToNext()) {

            Log.i("000000000000000000000", cursor.getString(0)+","+cursor.getString(1)+","+cursor.getString(2)+","+cursor.getString(3));
            Innovation serise = new Innovation();

            serise.set_id(cursor.getInt(0));
            serise.setVendor(cursor.getString(1));
            serise.setPackingType(cursor.getString(2));
            serise.setPic( cursor.getString(3));

            serise.setEvaluation(cursor.getString(4));
            serise.setIsguiugang(cursor.getString(5));
            serise.setCruiseShop(cursor.getString(6));
            serise.setUserName(cursor.getString(7));

            serise.setClassCode(cursor.getString(8));
            serise.setOnlyValue( cursor.getString(9));
            serise.setStorId(cursor.getString(10));
            serise.setIs_Master(cursor.getString(11));

            employee.add(serise);

        }
        cursor.close();
        // closing connection
        db.close();

        return employee;
    }

    /**
     * Three-way filter on Is_Master, StorId and CruiseShop, bound in argument order. All three
     * must match exactly.
     */
    public ArrayList<Innovation> findInnovationbyIs_Master(String  Is_Master,String  StorId,String CruiseShop) {
        String sql = " select * from Innovation where Is_Master = ? and StorId=? and CruiseShop=? ";
        db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(Is_Master), String.valueOf(StorId), String.valueOf(CruiseShop)});
        ArrayList<Innovation> employee = new ArrayList<>();
        while (cursor.moveToNext()) {

            Log.i("000000000000000000000", cursor.getString(0)+","+cursor.getString(1)+","+cursor.getString(2)+","+cursor.getString(3));
            Innovation serise = new Innovation();

            serise.set_id(cursor.getInt(0));
            serise.setVendor(cursor.getString(1));
            serise.setPackingType(cursor.getString(2));
            serise.setPic( cursor.getString(3));

            serise.setEvaluation(cursor.getString(4));
            serise.setIsguiugang(cursor.getString(5));
            serise.setCruiseShop(cursor.getString(6));
            serise.setUserName(cursor.getString(7));

            serise.setClassCode(cursor.getString(8));
            serise.setOnlyValue( cursor.getString(9));
            serise.setStorId(cursor.getString(10));
            serise.setIs_Master(cursor.getString(11));

            employee.add(serise);

        }
        cursor.close();
        // closing connection
        db.close();

        return employee;
    }


    /**
     * The first argument is matched against OnlyValue, not Is_Master, and the second against
     * ClassCode.
     */
    public ArrayList<Innovation> findInnovationbyIs_oN(String Is_Master,String ClassCode) {
        String sql = " select * from Innovation where OnlyValue = ? and ClassCode=? ";
        db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
        // Arguments bind in the order OnlyValue, then ClassCode, following the placeholders.
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(Is_Master), String.valueOf(ClassCode)});
        ArrayList<Innovation> employee = new ArrayList<>();
        while (cursor.moveToNext()) {

            Log.i("000000000000000000000", cursor.getString(0)+","+cursor.getString(1)+","+cursor.getString(2)+","+cursor.getString(3));
            Innovation serise = new Innovation();

            serise.set_id(cursor.getInt(0));
            serise.setVendor(cursor.getString(1));
            serise.setPackingType(cursor.getString(2));
            serise.setPic( cursor.getString(3));

            serise.setEvaluation(cursor.getString(4));
            serise.setIsguiugang(cursor.getString(5));
            serise.setCruiseShop(cursor.getString(6));
            serise.setUserName(cursor.getString(7));

            serise.setClassCode(cursor.getString(8));
            serise.setOnlyValue( cursor.getString(9));
            serise.setStorId(cursor.getString(10));
            serise.setIs_Master(cursor.getString(11));

            employee.add(serise);

        }
        cursor.close();
        // closing connection
        db.close();

        return employee;
    }



    /**
     * ActiveDataSide rows sharing one OnlyValue, the value finActiveData uses to delete them
     * together with their ActiveData rows.
     */
    public ArrayList<ActiveDataSide> findActiveDataSideByOnle(String OnlyValue) {
        String sql = " select * from ActiveDataSide where OnlyValue = ? ";
        db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(OnlyValue)});
        ArrayList<ActiveDataSide> employee = new ArrayList<>();
        while (cursor.moveToNext()) {

            Log.i("0000002017lc", cursor.getString(0)+","+cursor.getString(1)+","+cursor.getString(2)+","+cursor.getString(7)+"图片地址"+cursor.getString(6));
            ActiveDataSide serise = new ActiveDataSide();

            serise.setID(cursor.getInt(0));
            serise.setSpecifications(cursor.getString(1));
            serise.setEspeciallyWithChen(cursor.getString(2));
            serise.setCruiseShop(cursor.getString(3));
            serise.setActingMatFeeName(cursor.getString(4));
            serise.setActingMatMoney(cursor.getString(5));
            serise.setImg(cursor.getString(6));
            serise.setOnlyValue(cursor.getString(7));
            // Columns 0 to 7 map to ID, Specifications, EspeciallyWithChen, CruiseShop,
            // ActingMatFeeName, ActingMatMoney, Img and OnlyValue. Column 8 is skipped and
            // Promoters_Img comes from column 9, so the table needs at least ten columns.
            serise.setPromoters_Img(cursor.getString(9));


            employee.add(serise);

        }
        cursor.close();
        // closing connection
        db.close();

        return employee;
    }


    /**
     * Same mapping as findActiveDataSideByOnle, but the argument, named OnlyValue, is compared
     * with HDID. This links side rows to the HDID values that findActiveData_HDID returns.
     */
    public ArrayList<ActiveDataSide> findActiveDataSideByHDAD(String OnlyValue) {
        String sql = " select * from ActiveDataSide where HDID = ? ";
        db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(OnlyValue)});
        ArrayList<ActiveDataSide> employee = new ArrayList<>();
        while (cursor.moveToNext()) {

            Log.i("000000000000000000000", cursor.getString(0)+","+cursor.getString(1)+","+cursor.getString(2)+","+cursor.getString(3));
            ActiveDataSide serise = new ActiveDataSide();

            serise.setID(cursor.getInt(0));
            serise.setSpecifications(cursor.getString(1));
            serise.setEspeciallyWithChen(cursor.getString(2));
            serise.setCruiseShop(cursor.getString(3));
            serise.setActingMatFeeName(cursor.getString(4));
            serise.setActingMatMoney(cursor.getString(5));
            serise.setImg(cursor.getString(6));
            serise.setOnlyValue(cursor.getString(7));
            serise.setPromoters_Img(cursor.getString(9));

            employee.add(serise);

        }
        cursor.close();
        // closing connection
        db.close();

        return employee;
    }
    /**
     * The argument is compared with StroId. Columns 0 to 9 map to _id, Vendor, Brand, Taste,
     * IsToPromote, StroId, CruiseShop, UserName, Time and OnlyValue; Evaluation in column 10 is
     * not copied by this reader.
     */
    public ArrayList<CompetingGoodsInformatioNew> findCompetingGoodsInformatioNew_ByName(String StorId) {
        String sql = " select * from CompetingGoodsInformatioNew where StroId = ?  ";
        db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(StorId)});
        ArrayList<CompetingGoodsInformatioNew> employee = new ArrayList<>();
        while (cursor.moveToNext()) {

            Log.i("000000000000000000000", cursor.getString(0)+","+cursor.getString(1)+","+cursor.getString(2)+","+cursor.getString(3));
            CompetingGoodsInformatioNew serise = new CompetingGoodsInformatioNew();

            serise.set_id(cursor.getInt(0));
            serise.setVendor(cursor.getString(1));
            serise.setBrand(cursor.getString(2));
            serise.setTaste(cursor.getString(3));
            serise.setIsToPromote(cursor.getString(4));
            serise.setStroId(cursor.getString(5));
            serise.setCruiseShop(cursor.getString(6));
            serise.setUserName(cursor.getString(7));
            serise.setTime(cursor.getString(8));
            serise.setOnlyValue(cursor.getString(9));

            employee.add(serise);

        }
        cursor.close();
        // closing connection
        db.close();

        return employee;
    }

    /**
     * Both StroId and CruiseShop must match.
     */
    public ArrayList<CompetingGoods>  CompetingGoods_ByName(String StorId,String CruiseShop) {
        String sql = " select * from CompetingGoods where StroId  = ? and CruiseShop=? ";
        Log.i("1352017",sql
        );
        db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(StorId), String.valueOf(CruiseShop)});
        ArrayList<CompetingGoods> employee = new ArrayList<>();
        while (cursor.moveToNext()) {

            Log.i("000000000000000000000", cursor.getString(0)+","+cursor.getString(1)+","+cursor.getString(2)+","+cursor.getString(3));
            Log.i("201755545555",cursor.getString(7)+",,,,"+cursor.getString(5));
            CompetingGoods serise = new CompetingGoods();

            // Columns 0 to 7 map to ID, ClassID, Is_Related, StroId, CruiseShop, OnlyValue,
            // UserName and Vendor. Every CompetingGoods reader uses these positions.
            serise.setID(cursor.getInt(0));
            serise.setClassID(cursor.getString(1));
            serise.setIs_Related(cursor.getString(2));
            serise.setStroId(cursor.getString(3));
            serise.setCruiseShop(cursor.getString(4));
            serise.setOnlyValue(cursor.getString(5));
            serise.setUserName(cursor.getString(6));
            serise.setVendor(cursor.getString(7));

            employee.add(serise);

        }
        cursor.close();
        // closing connection
        db.close();

        return employee;
    }

    /**
     * The int id is converted to text for binding. The result is still a list, empty when no row
     * has that _id. Evaluation is not copied.
     */
    public ArrayList<CompetingGoodsInformatioNew> findCompetingGoodsInformatioNew_By_id(int ID) {
        String sql = " select * from CompetingGoodsInformatioNew where _id = ?  ";
        db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(ID)});
        ArrayList<CompetingGoodsInformatioNew> employee = new ArrayList<>();
        while (cursor.moveToNext()) {

            Log.i("000000000000000000000", cursor.getString(0)+","+cursor.getString(1)+","+cursor.getString(2)+","+cursor.getString(3));
            CompetingGoodsInformatioNew serise = new CompetingGoodsInformatioNew();

            serise.set_id(cursor.getInt(0));
            serise.setVendor(cursor.getString(1));
            serise.setBrand(cursor.getString(2));
            serise.setTaste(cursor.getString(3));
            serise.setIsToPromote(cursor.getString(4));
            serise.setStroId(cursor.getString(5));
            serise.setCruiseShop(cursor.getString(6));
            serise.setUserName(cursor.getString(7));
            serise.setTime(cursor.getString(8));
            serise.setOnlyValue(cursor.getString(9));

            employee.add(serise);

        }
        cursor.close();
        // closing connection
        db.close();

        return employee;
    }

    /**
     * Rows sharing one OnlyValue, using the usual CompetingGoodsInformatioNew positions.
     */
    public ArrayList<CompetingGoodsInformatioNew> findCompetingGoodsInformatioNew_By_OnlyValue(String ID) {
        String sql = " select * from CompetingGoodsInformatioNew where OnlyValue = ?  ";
        Log.i("000000000000000000000",sql

        );
        db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(ID)});
        ArrayList<CompetingGoodsInformatioNew> employee = new ArrayList<>();
        while (cursor.moveToNext()) {

            Log.i("000000000000000000000", cursor.getString(0)+","+cursor.getString(1)+","+cursor.getString(2)+","+cursor.getString(3)+","
            );

            CompetingGoodsInformatioNew serise = new CompetingGoodsInformatioNew();

            serise.set_id(cursor.getInt(0));
            serise.setVendor(cursor.getString(1));
            serise.setBrand(cursor.getString(2));
            serise.setTaste(cursor.getString(3));
            serise.setIsToPromote(cursor.getString(4));
            serise.setStroId(cursor.getString(5));
            serise.setCruiseShop(cursor.getString(6));
            serise.setUserName(cursor.getString(7));
            serise.setTime(cursor.getString(8));
            serise.setOnlyValue(cursor.getString(9));
            // This reader and the CruiseShop one also take Evaluation from column 10, so they need
            // an eleventh column.
            serise.setEvaluation(cursor.getString(10));

            employee.add(serise);

        }
        cursor.close();
        // closing connection
        db.close();

        return employee;
    }

    /**
     * CompetingGoods lookup by _id, with the same column positions as CompetingGoods_ByName.
     */
    public ArrayList<CompetingGoods> findCompetingGoods_id(int ID) {
        String sql = " select * from CompetingGoods where _id = ?  ";
        db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(ID)});
        ArrayList<CompetingGoods> competingGoodses= new ArrayList<>();
        while (cursor.moveToNext()) {

            CompetingGoods cg = new CompetingGoods();
            cg.setID(cursor.getInt(0));
            cg.setClassID(cursor.getString(1));
            cg.setIs_Related(cursor.getString(2));
            cg.setStroId(cursor.getString(3));
            cg.setCruiseShop(cursor.getString(4));
            cg.setOnlyValue(cursor.getString(5));
            cg.setUserName(cursor.getString(6));
            cg.setVendor(cursor.getString(7));
            competingGoodses.add(cg);

        }
        cursor.close();
        // closing connection
        db.close();

        return competingGoodses;
    }


    /**
     * All rows of one CruiseShop, including Evaluation from column 10.
     */
    public ArrayList<CompetingGoodsInformatioNew> findCompetingGoodsInformatioNew_By_CruiseShop(String ID) {
        String sql = " select * from CompetingGoodsInformatioNew where CruiseShop = ?  ";
        db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(ID)});
        ArrayList<CompetingGoodsInformatioNew> employee = new ArrayList<>();
        while (cursor.moveToNext()) {

            Log.i("000000000000000000000", cursor.getString(0)+","+cursor.getString(1)+","+cursor.getString(2)+","+cursor.getString(3));
            CompetingGoodsInformatioNew serise = new CompetingGoodsInformatioNew();

            serise.set_id(cursor.getInt(0));
            serise.setVendor(cursor.getString(1));
            serise.setBrand(cursor.getString(2));
            serise.setTaste(cursor.getString(3));
            serise.setIsToPromote(cursor.getString(4));
            serise.setStroId(cursor.getString(5));
            serise.setCruiseShop(cursor.getString(6));
            serise.setUserName(cursor.getString(7));
            serise.setTime(cursor.getString(8));
            serise.setOnlyValue(cursor.getString(9));
            serise.setEvaluation(cursor.getString(10));

            employee.add(serise);

        }
        cursor.close();
        // closing connection
        db.close();

        return employee;
    }

    /**
     * All CompetingGoods rows of one CruiseShop, with the shared positions 0 to 7.
     */
    public ArrayList<CompetingGoods> findCompetingGoods_CruiseShop(String ID) {
        String sql = " select * from CompetingGoods where CruiseShop = ?  ";
        db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(ID)});
        ArrayList<CompetingGoods> competingGoodses= new ArrayList<>();
        while (cursor.moveToNext()) {

            CompetingGoods cg = new CompetingGoods();
            cg.setID(cursor.getInt(0));
            cg.setClassID(cursor.getString(1));
            cg.setIs_Related(cursor.getString(2));
            cg.setStroId(cursor.getString(3));
            cg.setCruiseShop(cursor.getString(4));
            cg.setOnlyValue(cursor.getString(5));
            cg.setUserName(cursor.getString(6));
            cg.setVendor(cursor.getString(7));
            competingGoodses.add(cg);

        }
        cursor.close();
        // closing connection
        db.close();

        return competingGoodses;
    }


    /**
     * The first argument, named UserName, is compared with StroId, and the second with CruiseShop.
     */
    public ArrayList<QualityInspection> findQualityInspectionid(String UserName,String  CruiseShop) {
        String sql = " select * from QualityInspection where StroId = ? and CruiseShop=? ";
        db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
        // Columns 0 to 7 of QualityInspection map to _id, HXYZ, DFX, ZHDF, StroId, CruiseShop,
        // OnlyValue and UserName.
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(UserName), String.valueOf(CruiseShop)});
        ArrayList<QualityInspection> employee = new ArrayList<>();
        while (cursor.moveToNext()) {


            QualityInspection serise = new QualityInspection();
            serise.set_id(cursor.getInt(0));
            serise.setHXYZ(cursor.getString(1));
            serise.setDFX(cursor.getString(2));
            serise.setZHDF( cursor.getString(3));

            serise.setStroId(cursor.getString(4));
            serise.setCruiseShop(cursor.getString(5));
            serise.setOnlyValue(cursor.getString(6));

            serise.setUserName(cursor.getString(7));
            employee.add(serise);

        }
        cursor.close();
        // closing connection
        db.close();

        return employee;
    }

    /**
     * Runs the same query and mapping as findQualityInspectionid, so equal arguments give equal
     * lists.
     */
    public ArrayList<QualityInspection> findQualityInspectionCruiseShop(String UserName,String  CruiseShop) {
        String sql = " select * from QualityInspection where StroId = ? and CruiseShop=? ";
        db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(UserName), String.valueOf(CruiseShop)});
        ArrayList<QualityInspection> employee = new ArrayList<>();
        while (cursor.moveToNext()) {

            QualityInspection serise = new QualityInspection();
            serise.set_id(cursor.getInt(0));
            serise.setHXYZ(cursor.getString(1));
            serise.setDFX(cursor.getString(2));
            serise.setZHDF( cursor.getString(3));
            serise.setStroId(cursor.getString(4));
            serise.setCruiseShop(cursor.getString(5));
            serise.setOnlyValue(cursor.getString(6));
            serise.setUserName(cursor.getString(7));

            employee.add(serise);

        }
        cursor.close();
        // closing connection
        db.close();

        return employee;
    }


    /**
     * The int argument, named UserName, is compared with _id, and the matching row is copied with
     * the shared QualityInspection positions.
     */
    public ArrayList<QualityInspection> findQualityInspection_id(int UserName) {
        String sql = " select * from QualityInspection where _id = ? ";
        db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(UserName)});
        ArrayList<QualityInspection> employee = new ArrayList<>();
        while (cursor.moveToNext()) {


            QualityInspection serise = new QualityInspection();
            serise.set_id(cursor.getInt(0));
            serise.setHXYZ(cursor.getString(1));
            serise.setDFX(cursor.getString(2));
            Log.i("updatesssss",cursor.getString(2));
            serise.setZHDF( cursor.getString(3));
            Log.i("updatesssss",cursor.getString(3));
            serise.setStroId(cursor.getString(4));
            serise.setCruiseShop(cursor.getString(5));
            serise.setOnlyValue(cursor.getString(6));

            serise.setUserName(cursor.getString(7));
            employee.add(serise);

        }
        cursor.close();
        // closing connection
        db.close();

        return employee;
    }


    /**
     * Finds the ratings whose Cidstr ("5;4;") lists the int's decimal text as a whole id.
     * Cidstr and Types are not copied here.
     */
    public ArrayList<PositiveRatingActivities> findPositiveRatingActivitiesByCid(int UserName) {
        // Prefixing a semicolon places every id, the first included, between two semicolons, so
        // the pattern %;N;% matches only a whole id. Example: Cidstr 5;4; becomes ;5;4;, which
        // matches 5 or 4 but not 54. A last id stored without a trailing semicolon, as in 5;4,
        // cannot match.
        String sql = " select * from PositiveRatingActivities where ';' || Cidstr like '%;' || ? || ';%' ";
        Log.i("sqllll",sql);

        db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(UserName)});
        ArrayList<PositiveRatingActivities> employee = new ArrayList<>();
        while (cursor.moveToNext()) {
            PositiveRatingActivities serise = new PositiveRatingActivities();
            Log.i("0123456",cursor.getString(1)+","+cursor.getString(2)+","+cursor.getString(3)+","+cursor.getString(4));
            // Columns 0 to 8 map to Id, RedLine, PositiveRatingValues, TheActualScore, ShouldPay,
            // Img, CruiseShop, OnlyValue and Cid. The other PositiveRatingActivities readers use
            // the same positions and some add 9 and 10.
            serise.setId(cursor.getInt(0));
            serise.setRedLine(cursor.getString(1));
            serise.setPositiveRatingValues(cursor.getString(2));
            serise.setTheActualScore( cursor.getString(3));
            serise.setShouldPay(cursor.getString(4));
            serise.setImg(cursor.getString(5));
            serise.setCruiseShop(cursor.getString(6));
            serise.setOnlyValue(cursor.getString(7));
            serise.setCid(cursor.getString(8));

            employee.add(serise);

        }

        cursor.close();

        // closing connection
        db.close();

        return employee;
    }



    /**
     * The first argument is compared with CruiseShop and the second with Types. This reader also
     * copies Cidstr from column 9 and Types from column 10.
     */
    public ArrayList<PositiveRatingActivities> findPositiveRatingActivitiesByOnlyValue(String UserName,String  Types) {
        String sql = " select * from PositiveRatingActivities where CruiseShop = ? and Types=? ";
        Log.i("sqllll2019",sql);

        db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(UserName), String.valueOf(Types)});
        ArrayList<PositiveRatingActivities> employee = new ArrayList<>();
        while (cursor.moveToNext()) {
            PositiveRatingActivities serise = new PositiveRatingActivities();
           Log.i("20180123456",cursor.getString(1)+","+cursor.getString(2)+","+cursor.getString(3)+","+cursor.getString(4));
            serise.setId(cursor.getInt(0));
            serise.setRedLine(cursor.getString(1));
            serise.setPositiveRatingValues(cursor.getString(2));
            serise.setTheActualScore( cursor.getString(3));
            serise.setShouldPay(cursor.getString(4));
            serise.setImg(cursor.getString(5));
            serise.setCruiseShop(cursor.getString(6));
            serise.setOnlyValue(cursor.getString(7));
            serise.setCid(cursor.getString(8));
            serise.setCidstr(cursor.getString(9));
            serise.setTypes(cursor.getString(10));
            employee.add(serise);

        }

        cursor.close();

        // closing connection
        db.close();

        return employee;
    }



    /**
     * Filters on OnlyValue and Types and copies columns 0 to 9. Types is left unset on the objects
     * even though the query filtered on it.
     */
    public ArrayList<PositiveRatingActivities> findPositiveRatingActivitiesByOnlyValue2(String UserName,String  Types) {
        String sql = " select * from PositiveRatingActivities where OnlyValue = ? and Types=? ";
        Log.i("sqllll",sql);

        db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(UserName), String.valueOf(Types)});
        ArrayList<PositiveRatingActivities> employee = new ArrayList<>();
        while (cursor.moveToNext()) {
            PositiveRatingActivities serise = new PositiveRatingActivities();
            Log.i("20180123456",cursor.getString(1)+","+cursor.getString(2)+","+cursor.getString(3)+","+cursor.getString(4));
            serise.setId(cursor.getInt(0));
            serise.setRedLine(cursor.getString(1));
            serise.setPositiveRatingValues(cursor.getString(2));
            serise.setTheActualScore( cursor.getString(3));
            serise.setShouldPay(cursor.getString(4));
            serise.setImg(cursor.getString(5));
            serise.setCruiseShop(cursor.getString(6));
            serise.setOnlyValue(cursor.getString(7));
            serise.setCid(cursor.getString(8));
            serise.setCidstr(cursor.getString(9));
            employee.add(serise);

        }

        cursor.close();

        // closing connection
        db.close();

        return employee;
    }


    /**
     * Runs the same query with the same mapping as findPositiveRatingActivitiesByOnlyValue2.
     */
    public ArrayList<PositiveRatingActivities> findPositiveRatingActivitiesByOnlyValue1(String UserName,String  Types) {
        String sql = " select * from PositiveRatingActivities where OnlyValue = ? and Types=? ";
        Log.i("sqllll2019",sql);

        db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(UserName), String.valueOf(Types)});
        ArrayList<PositiveRatingActivities> employee = new ArrayList<>();
        while (cursor.moveToNext()) {
            PositiveRatingActivities serise = new PositiveRatingActivities();
            Log.i("20180123456",cursor.getString(1)+","+cursor.getString(2)+","+cursor.getString(3)+","+cursor.getString(4));
            serise.setId(cursor.getInt(0));
            serise.setRedLine(cursor.getString(1));
            serise.setPositiveRatingValues(cursor.getString(2));
            serise.setTheActualScore( cursor.getString(3));
            serise.setShouldPay(cursor.getString(4));
            serise.setImg(cursor.getString(5));
            serise.setCruiseShop(cursor.getString(6));
            serise.setOnlyValue(cursor.getString(7));
            serise.setCid(cursor.getString(8));
            serise.setCidstr(cursor.getString(9));
            employee.add(serise);

        }

        cursor.close();

        // closing connection
        db.close();

        return employee;
    }

    /**
     * Same query as findPositiveRatingActivitiesByOnlyValue, with CruiseShop and Types, but
     * without copying Types from column 10.
     */
    public ArrayList<PositiveRatingActivities> findPositiveRatingActivitiesByOnlyValue1new(String UserName,String  Types) {
        String sql = " select * from PositiveRatingActivities where CruiseShop = ? and Types=? ";
        Log.i("sqllll2019",sql);

        db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(UserName), String.valueOf(Types)});
        ArrayList<PositiveRatingActivities> employee = new ArrayList<>();
        while (cursor.moveToNext()) {
            PositiveRatingActivities serise = new PositiveRatingActivities();
            Log.i("20180123456",cursor.getString(1)+","+cursor.getString(2)+","+cursor.getString(3)+","+cursor.getString(4));
            serise.setId(cursor.getInt(0));
            serise.setRedLine(cursor.getString(1));
            serise.setPositiveRatingValues(cursor.getString(2));
            serise.setTheActualScore( cursor.getString(3));
            serise.setShouldPay(cursor.getString(4));
            serise.setImg(cursor.getString(5));
            serise.setCruiseShop(cursor.getString(6));
            serise.setOnlyValue(cursor.getString(7));
            serise.setCid(cursor.getString(8));
            serise.setCidstr(cursor.getString(9));
            employee.add(serise);

        }

        cursor.close();

        // closing connection
        db.close();

        return employee;
    }



    /**
     * All PositiveRatingActivities of one CruiseShop, with columns 0 to 10 copied.
     */
    public ArrayList<PositiveRatingActivities> findPositiveRatingActivities(String CruiseShop) {
        String sql = " select * from PositiveRatingActivities  where CruiseShop=? ";
        Log.i("sqllll",sql
        );
        db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(CruiseShop)});
       ArrayList<PositiveRatingActivities> employee = new ArrayList<>();
        while (cursor.moveToNext()) {
            PositiveRatingActivities serise = new PositiveRatingActivities();

            Log.i("0123456",cursor.getString(1)+","+cursor.getString(2)+","+cursor.getString(3)+","+cursor.getString(4)+","+cursor.getString(5));
            serise.setId(cursor.getInt(0));
            serise.setRedLine(cursor.getString(1));
            serise.setPositiveRatingValues(cursor.getString(2));
            serise.setTheActualScore( cursor.getString(3));
            serise.setShouldPay(cursor.getString(4));
            serise.setImg(cursor.getString(5));
            Log.i("kkkk",cursor.getString(5));
            serise.setCruiseShop(cursor.getString(6));
            serise.setOnlyValue(cursor.getString(7));
            serise.setCid(cursor.getString(8));
            serise.setCidstr(cursor.getString(9));
            serise.setTypes(cursor.getString(10));
            employee.add(serise);

        }
       cursor.close();
        // closing connection
        db.close();
        return employee;
    }

    /**
     * Same as findPositiveRatingActivities with an extra Types filter; both values must match.
     */
    public ArrayList<PositiveRatingActivities> findPositiveRatingActivitiesJob(String CruiseShop,String types) {
        String sql = " select * from PositiveRatingActivities  where CruiseShop=? and Types=? ";
        Log.i("sqllll",sql);
        db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(CruiseShop), String.valueOf(types)});
        ArrayList<PositiveRatingActivities> employee = new ArrayList<>();
        while (cursor.moveToNext()) {
            PositiveRatingActivities serise = new PositiveRatingActivities();

            Log.i("0123456",cursor.getString(1)+","+cursor.getString(2)+","+cursor.getString(3)+","+cursor.getString(4)+","+cursor.getString(5));
            serise.setId(cursor.getInt(0));
            serise.setRedLine(cursor.getString(1));
            serise.setPositiveRatingValues(cursor.getString(2));
            serise.setTheActualScore( cursor.getString(3));
            serise.setShouldPay(cursor.getString(4));
            serise.setImg(cursor.getString(5));
            Log.i("kkkk",cursor.getString(5));
            serise.setCruiseShop(cursor.getString(6));
            serise.setOnlyValue(cursor.getString(7));
            serise.setCid(cursor.getString(8));
            serise.setCidstr(cursor.getString(9));
            serise.setTypes(cursor.getString(10));
            employee.add(serise);

        }
        cursor.close();
        // closing connection
        db.close();
        return employee;
    }


    /**
     * The argument is matched against FLid. Columns 0 to 6 map to _id, FLid, ScoreName, ScoreCode,
     * Scorevalue, Standard and Sort.
     */
    public ArrayList<ScoreTable> findScoreTableByFLid(String UserName) {
        String sql = " select * from ScoreTable where FLid = ? ";
        db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(UserName)});
        ArrayList<ScoreTable> employee = new ArrayList<>();
        while (cursor.moveToNext()) {

            ScoreTable serise = new ScoreTable();
            serise.set_id(cursor.getInt(0));
            serise.setFLid(cursor.getString(1));
            serise.setScoreName(cursor.getString(2));
            serise.setScoreCode( cursor.getString(3));
            serise.setScorevalue(cursor.getString(4));
            serise.setStandard(cursor.getString(5));
            serise.setSort(cursor.getString(6));
            Log.i("666666620199124",cursor.getString(2));
            employee.add(serise);

        }
        cursor.close();
        // closing connection
        db.close();
        return employee;
    }

    /**
     * Same ScoreTable mapping, filtered on ScoreCode instead of FLid.
     */
    public ArrayList<ScoreTable> findScoreTableCode(String UserName) {
        String sql = " select * from ScoreTable where ScoreCode = ? ";
        db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(UserName)});
        ArrayList<ScoreTable> employee = new ArrayList<>();
        while (cursor.moveToNext()) {

            ScoreTable serise = new ScoreTable();
            serise.set_id(cursor.getInt(0));
            serise.setFLid(cursor.getString(1));
            serise.setScoreName(cursor.getString(2));
            serise.setScoreCode( cursor.getString(3));
            serise.setScorevalue(cursor.getString(4));
            serise.setStandard(cursor.getString(5));
            serise.setSort(cursor.getString(6));
            Log.i("6666666",cursor.getString(6));
            employee.add(serise);

        }
        cursor.close();
        // closing connection
        db.close();
        return employee;
    }

    /**
     * True when at least one ScoreTable row has the given ScoreCode, false otherwise.
     */
    public boolean findScoreTableByboolean(String UserName) {
        Boolean bb=false;
        String sql = " select * from ScoreTable where ScoreCode = ? ";
        db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(UserName)});
        ArrayList<ScoreTable> employee = new ArrayList<>();
        while (cursor.moveToNext()) {
            // The flag becomes true on the first row and is never reset; the objects built in the
            // loop do not change the result.
            bb=true;
            ScoreTable serise = new ScoreTable();
            serise.setScoreName(cursor.getString(2));

            employee.add(serise);

        }
        cursor.close();
        // closing connection
        db.close();
        return bb;
    }



    /**
     * Returns ScoreName from column 2 of the last row with that ScoreCode, or the empty string
     * when none match.
     */
    public String findScoreTableByScoreCode(String UserName) {
        String ScoreName="";
        String sql = " select * from ScoreTable where ScoreCode = ? ";
        db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(UserName)});
        while (cursor.moveToNext()) {

            ScoreName=cursor.getString(2);
        }
        cursor.close();
        db.close();
        return ScoreName;
    }

    //获取分数
    public String findScoreTableByScoreValue(String UserName) {
        // Returns the Scorevalue text from column 4 of the last row with that ScoreCode, or the
        // empty string when none match. No number parsing happens here.
        String ScoreName="";
        String sql = " select * from ScoreTable where ScoreCode = ? ";
        db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(UserName)});
        while (cursor.moveToNext()) {

            ScoreName=cursor.getString(4);
        }
        cursor.close();
        db.close();
        return ScoreName;
    }

    //获取标准
    public String findScoreTableByStandard(String UserName) {
        // Returns Standard from column 5 of the last row with that ScoreCode, or the empty string.
        String ScoreName="";
        String sql = " select * from ScoreTable where ScoreCode = ? ";
        db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(UserName)});
        while (cursor.moveToNext()) {

            ScoreName=cursor.getString(5);
        }
        cursor.close();
        db.close();
        return ScoreName;
    }

    public ArrayList<Innovation> findInnovationById(int ID) {
        // _ID and _id name the same column because SQLite column names are case-insensitive. This
        // reader copies columns 0 to 10 and leaves Is_Master unset.
        String sql = " select * from Innovation where _ID = ? ";
        db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(ID)});
        ArrayList<Innovation> employee = new ArrayList<>();
        while (cursor.moveToNext()) {

            Log.i("000000000000000000000", cursor.getString(0)+","+cursor.getString(1)+","+cursor.getString(2)+","+cursor.getString(3));
            Innovation serise = new Innovation();

            serise.set_id(cursor.getInt(0));
            serise.setClassCode(cursor.getString(8));
            serise.setVendor(cursor.getString(1));
            serise.setPackingType(cursor.getString(2));
            serise.setPic( cursor.getString(3));

            serise.setEvaluation(cursor.getString(4));
            serise.setIsguiugang(cursor.getString(5));
            serise.setCruiseShop(cursor.getString(6));
            serise.setOnlyValue(cursor.getString(9));
            serise.setUserName(cursor.getString(7));
            serise.setStorId(cursor.getString(10));
            employee.add(serise);

        }
        cursor.close();
        // closing connection
        db.close();

        return employee;
    }

    public ArrayList<InnovationTable> findInnovationTableById(String OnlyValue) {
        // Reads the Innovation table by OnlyValue into InnovationTable objects, mapping columns 0
        // to 6 by position.
        String sql = " select * from Innovation where OnlyValue = ? ";
        db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(OnlyValue)});
        ArrayList<InnovationTable> employee = new ArrayList<>();
        while (cursor.moveToNext()) {

            Log.i("000000000000000000000", cursor.getString(0)+","+cursor.getString(1)+","+cursor.getString(2)+","+cursor.getString(3));
            InnovationTable serise = new InnovationTable();

            serise.set_id(cursor.getInt(0));
            serise.setVendor(cursor.getString(1));
            serise.setPackingType(cursor.getString(2));
            serise.setPic( cursor.getString(3));

            serise.setEvaluation(cursor.getString(4));
            serise.setCruiseShop(cursor.getString(5));
            serise.setOnlyValue(cursor.getString(6));
            employee.add(serise);

        }
        cursor.close();
        // closing connection
        db.close();

        return employee;
    }


    /**
     * Arguments bind in the order StroId, UserName, Is_upload. Only CruiseShop is copied, so each
     * returned object carries just the CruiseShop value of one matching visit.
     */
    public ArrayList<ShopVisit> findShopVisitById(String StroId,String UserName,String Is_upload) {
        String sql = " select * from ShopVisit where StroId =? and UserName = ? and Is_upload = ? ";
        db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(StroId), String.valueOf(UserName), String.valueOf(Is_upload)});
        ArrayList<ShopVisit> employee = new ArrayList<>();
        while (cursor.moveToNext()) {

            Log.i("000000000000000000000", cursor.getString(0)+","+cursor.getString(1)+","+cursor.getString(2)+","+cursor.getString(3));
            ShopVisit serise = new ShopVisit();

            serise.setCruiseShop(cursor.getString(2));
            employee.add(serise);

        }
        cursor.close();
        // closing connection
        db.close();

        return employee;
    }

    /**
     * Rows whose WOP013 equals the argument.
     */
    public ArrayList<WayOfPromotion> findWayOfPromotion(String wop){
        Log.i("WOP01320170707",wop
        );
        String selectQuery = " select * from WayOfPromotion WHERE WOP013=?";

        db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(wop)});


        ArrayList<WayOfPromotion> arrayListWayOfPromotion = new ArrayList<>();

        // looping through all rows and adding to list
        while (cursor.moveToNext()) {
            WayOfPromotion wayOfPromotion = new WayOfPromotion();
            // Columns 0 to 13 map to Id and WOP001 through WOP013 in order, so the table needs
            // fourteen columns.
            wayOfPromotion.setId(cursor.getInt(0));
            wayOfPromotion.setWOP001(cursor.getString(1));
            wayOfPromotion.setWOP002(cursor.getString(2));
            wayOfPromotion.setWOP003(cursor.getString(3));
            wayOfPromotion.setWOP004(cursor.getString(4));
            wayOfPromotion.setWOP005(cursor.getString(5));
            wayOfPromotion.setWOP006(cursor.getString(6));
            wayOfPromotion.setWOP007(cursor.getString(7));
            wayOfPromotion.setWOP008(cursor.getString(8));
            wayOfPromotion.setWOP009(cursor.getString(9));
            wayOfPromotion.setWOP010(cursor.getString(10));
            wayOfPromotion.setWOP011(cursor.getString(11));
            wayOfPromotion.setWOP012(cursor.getString(12));
            wayOfPromotion.setWOP013(cursor.getString(13));

            arrayListWayOfPromotion.add(wayOfPromotion);
        }

        cursor.close();
        db.close();

        return arrayListWayOfPromotion;
    }


    /**
     * Starts as true, so a WOP001 value with no rows at all answers true.
     */
    public boolean findWayOfPromotionwop001(String wop){

        boolean booleans=true;
        String selectQuery = " select * from WayOfPromotion WHERE WOP001=?";

        db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(wop)});


        // the last row decides the result
        while (cursor.moveToNext()) {

                // Column 4 must not be null, because toString is called on it. Example: matching
                // rows whose column 4 hold xYSCx and then abc give false, and the reverse order
                // gives true.
                if(cursor.getString(4).toString().contains("YSC")){
                    booleans=true;
                }
               else   booleans=false;

        }

        cursor.close();
        db.close();

        return booleans;
    }

    //删除品牌或口味为空的动销数据
    public  boolean finActiveData(String wop){

        // Selects rows of the given CruiseShop whose Brand or Taste is null or empty. For each
        // one, every ActiveData and ActiveDataSide row sharing its OnlyValue from column 16 is
        // deleted. The return value is true on every path.
        boolean booleans=true;
        String deletef="select * from ActiveData where CruiseShop=? and  (Brand is null or Brand = '' or  Taste is null or Taste = '')";
        db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery(deletef, new String[]{String.valueOf(wop)});

        while (cursor.moveToNext()) {

            // OnlyValue must not be null here, because toString is called on it before escaping.
            String only=cursor.getString(16).toString();
            // quotes are doubled since the statement is built as text
            String onlyEscaped=only.replace("'","''");

            // Deletes every ActiveData row with that OnlyValue, not only the selected one.
            // Example: an OnlyValue of a'b becomes a''b, so the statement compares with 'a''b'.
            String deletef1="delete from ActiveData where OnlyValue= '"+onlyEscaped+"'";
            // Each delete runs on its own handle through the two-argument constructor while this
            // method's cursor is still open.
            new DBHelper(activity,deletef1);
            String deletef12="delete from ActiveDataSide where OnlyValue= '"+onlyEscaped+"'";
            new DBHelper(activity,deletef12);
        }

        cursor.close();
        db.close();

        return booleans;
    }


    /**
     * Returns WOP002 from column 2 of the last WayOfPromotion row whose WOP001 matches, or the
     * empty string.
     */
    public String findWayOfPromotion_WOP002(String wop){
        String selectQuery = " select * from WayOfPromotion WHERE WOP001=?";

       String wop002="";
        db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(wop)});


        ArrayList<WayOfPromotion> arrayListWayOfPromotion = new ArrayList<>();

        while (cursor.moveToNext()) {

            wop002 = cursor.getString(2);
        }

        cursor.close();
        db.close();

        return wop002;
    }


    /**
     * Returns column 2, which the PromotionTableType readers map to PTT003, of the last row with
     * that PTT002, or the empty string.
     */
    public String findPromotionTableTypeBy(String PTT002){
        String selectQuery = " select * from PromotionTableType WHERE PTT002=?";

        String wop002="";
        db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(PTT002)});


        ArrayList<WayOfPromotion> arrayListWayOfPromotion = new ArrayList<>();

        while (cursor.moveToNext()) {

            wop002 = cursor.getString(2);
        }

        cursor.close();
        db.close();

        return wop002;
    }



    /**
     * Every SERIES row, with columns 1 to 5 copied to SS002 through SS006; column 0 is not copied.
     */
    public ArrayList<SERIES> findSERIESbyId() {

        String selectQuery = " SELECT * FROM SERIES  ";
        Log.i("ssss", selectQuery);
        db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery(selectQuery, null);
        ArrayList<SERIES> arraylist = new ArrayList<>();

        while (cursor.moveToNext()) {

            SERIES pp = new SERIES();
            pp.setSS002(cursor.getString(1));
            pp.setSS003(cursor.getString(2));
            pp.setSS004(cursor.getString(3));
            pp.setSS005(cursor.getString(4));
            pp.setSS006(cursor.getString(5));

            arraylist.add(pp);
        }
        //closing connection
        cursor.close();
        db.close();

        return arraylist;

    }



    /**
     * Every SampleSurfaceName row: ID from column 0, and SSN001 and SSN002 from columns 1 and 2.
     */
    public ArrayList<SampleSurfaceName> findSampleSurfaceName() {

        String selectQuery = " SELECT * FROM SampleSurfaceName  ";
        Log.i("ssss", selectQuery);
        db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery(selectQuery, null);
        ArrayList<SampleSurfaceName> arraylist = new ArrayList<>();

        while (cursor.moveToNext()) {

            SampleSurfaceName pp = new SampleSurfaceName();

            pp.setID(cursor.getInt(0));
            pp.setSSN001(cursor.getString(1));
            pp.setSSN002(cursor.getString(2));

            arraylist.add(pp);
        }
        //closing connection
        cursor.close();
        db.close();

        return arraylist;

    }



    /**
     * SERIES rows whose SS006 matches, with the same mapping as findSERIESbyId.
     */
    public ArrayList<SERIES> findSERIESbySS006(String SS006) {

        String selectQuery = " SELECT * FROM SERIES WHERE SS006= ? ";
        Log.i("ssss", selectQuery);
        db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(SS006)});
        ArrayList<SERIES> arraylist = new ArrayList<>();

        while (cursor.moveToNext()) {

            SERIES pp = new SERIES();
            pp.setSS002(cursor.getString(1));
            pp.setSS003(cursor.getString(2));
            Log.i("ssss", cursor.getString(2));
            pp.setSS004(cursor.getString(3));
            pp.setSS005(cursor.getString(4));
            pp.setSS006(cursor.getString(5));

            arraylist.add(pp);
        }
        //closing connection
        cursor.close();
        db.close();

        return arraylist;

    }

    /**
     * Overload of findSampleSurfaceName that filters on SSN003 and leaves ID unset.
     */
    public ArrayList<SampleSurfaceName> findSampleSurfaceName(String SS006) {

        String selectQuery = " SELECT * FROM SampleSurfaceName WHERE SSN003= ? ";
        Log.i("ssss", selectQuery);
        db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(SS006)});
        ArrayList<SampleSurfaceName> arraylist = new ArrayList<>();

        while (cursor.moveToNext()) {

            SampleSurfaceName pp = new SampleSurfaceName();

            pp.setSSN001(cursor.getString(1));
            pp.setSSN002(cursor.getString(2));

            arraylist.add(pp);
        }
        //closing connection
        cursor.close();
        db.close();

        return arraylist;

    }

    /**
     * PromotionTableType rows with PTT004 equal to the argument. Columns 1 to 3 become PTT002
     * through PTT004.
     */
    public ArrayList<PromotionTableType> findAllPromotionTableType(String ss002){

        String selectQuery=   "select * from PromotionTableType where PTT004=?";

        db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(ss002)});
        ArrayList<PromotionTableType> sp = new ArrayList<>();

        // looping through all rows and adding to list
        while (cursor.moveToNext()) {
            PromotionTableType s = new  PromotionTableType();

            s.setPTT002(cursor.getString(1));
            s.setPTT003(cursor.getString(2));
            Log.i("PTT003",cursor.getString(2));
            s.setPTT004(cursor.getString(3));

            sp.add(s);
        }

        // closing connection
        cursor.close();
        db.close();

        return sp;
    }

    /**
     * Same mapping, filtered on PTT006 instead of PTT004.
     */
    public ArrayList<PromotionTableType> findAllPromotionTableType006(String ss002){

        String selectQuery=   "select * from PromotionTableType where PTT006=?";

        db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(ss002)});
        ArrayList<PromotionTableType> sp = new ArrayList<>();

        // looping through all rows and adding to list
        while (cursor.moveToNext()) {
            PromotionTableType s = new  PromotionTableType();

            s.setPTT002(cursor.getString(1));
            s.setPTT003(cursor.getString(2));
            Log.i("PTT003",cursor.getString(2));
            s.setPTT004(cursor.getString(3));

            sp.add(s);
        }

        // closing connection
        cursor.close();
        db.close();

        return sp;
    }

    /**
     * Returns promotion types for one PTT004 value that also fit the given PTT012 and PTT006
     * values, either exactly or through the ALL entry. Column 6 is copied as PTT012.
     */
    public ArrayList<PromotionTableType> findAllPromotionTableTypeNEW(String ss002,String SS006,String KSF022){

        String selectQuery=   "select * from PromotionTableType where PTT004=? AND (PTT012=? or PTT012='ALL') and (PTT006=? OR PTT006='ALL')";

        db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
        // Binding order is PTT004, PTT012, PTT006, which takes ss002, then KSF022, then SS006, not
        // the parameter order. A row holding the literal ALL in PTT012 or PTT006 passes that test
        // for any value. Example: with K and S, a row with PTT012 ALL and PTT006 S matches.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(ss002), String.valueOf(KSF022), String.valueOf(SS006)});
        ArrayList<PromotionTableType> sp = new ArrayList<>();

        // looping through all rows and adding to list
        while (cursor.moveToNext()) {
            PromotionTableType s = new  PromotionTableType();

            s.setPTT002(cursor.getString(1));
            s.setPTT003(cursor.getString(2));
            Log.i("PTT003",cursor.getString(2));
            s.setPTT004(cursor.getString(3));
            s.setPTT012(cursor.getString(6));


            sp.add(s);
        }

        // closing connection
        cursor.close();
        db.close();

        return sp;
    }

    /**
     * Lookup by PTT002 with the three-column mapping, PTT002 to PTT004.
     */
    public ArrayList<PromotionTableType> findAllPromotionTableTypeByPTT002(String ss002){

        String selectQuery=   "select * from PromotionTableType where PTT002=?";

        db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(ss002)});
        ArrayList<PromotionTableType> sp = new ArrayList<>();

        // looping through all rows and adding to list
        while (cursor.moveToNext()) {
            PromotionTableType s = new  PromotionTableType();

            s.setPTT002(cursor.getString(1));
            s.setPTT003(cursor.getString(2));
            s.setPTT004(cursor.getString(3));

            sp.add(s);
        }

        // closing connection
        cursor.close();
        db.close();

        return sp;
    }


    /**
     * Every SERIES row, copying only SS002 and SS003, like find() without its logging.
     */
    public ArrayList<SERIES> finSERIES(){

        String selectQuery=   " SELECT * FROM SERIES ";

        db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery(selectQuery, null);
        ArrayList<SERIES> arraylist = new ArrayList<>();

        // looping through all rows and adding to list

        while (cursor.moveToNext()) {

            SERIES pp = new SERIES();

            pp.setSS002(cursor.getString(1));
            pp.setSS003(cursor.getString(2));
            arraylist.add(pp);
        }

        cursor.close();
        db.close();

        return arraylist;
    }

    /**
     * Rows whose MM004 matches. Columns 1 to 4 map to MM002 through MM005, and column 0 is not
     * copied.
     */
    public ArrayList<MANUFACTURERSMANTENANCE> findMANUFACTURERSMANTENANCE(String  SM004){
        String selectQuery = " SELECT * FROM MANUFACTURERSMANTENANCE where MM004 =? ";

        db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(SM004)});
        ArrayList<MANUFACTURERSMANTENANCE> arraylist = new ArrayList<>();

        while (cursor.moveToNext()) {
            MANUFACTURERSMANTENANCE pp = new MANUFACTURERSMANTENANCE();
            pp.setMM002(cursor.getString(1));
            pp.setMM003(cursor.getString(2));
            pp.setMM004(cursor.getString(3));
            pp.setMM005(cursor.getString(4));
            Log.i("mmmmmmmmm", cursor.getString(2)+","+cursor.getString(3)+","+cursor.getString(1));
            arraylist.add(pp);
        }

        cursor.close();
        db.close();

        return arraylist;

    }

    /**
     * Same mapping, filtered on MM005.
     */
    public ArrayList<MANUFACTURERSMANTENANCE> findMANUFACTURERSMANTENANCEmm005(String  SM004){
        String selectQuery = " SELECT * FROM MANUFACTURERSMANTENANCE where MM005 =? ";

        db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(SM004)});
        ArrayList<MANUFACTURERSMANTENANCE> arraylist = new ArrayList<>();

        while (cursor.moveToNext()) {
            MANUFACTURERSMANTENANCE pp = new MANUFACTURERSMANTENANCE();
            pp.setMM002(cursor.getString(1));
            pp.setMM003(cursor.getString(2));
            pp.setMM004(cursor.getString(3));
            pp.setMM005(cursor.getString(4));
            Log.i("mmmmmmmmm", cursor.getString(2)+","+cursor.getString(3)+","+cursor.getString(1));
            arraylist.add(pp);
        }

        cursor.close();
        db.close();

        return arraylist;

    }

    /**
     * Same mapping, filtered on MM002.
     */
    public ArrayList<MANUFACTURERSMANTENANCE> findMANUFACTURERSMANTENANCE_MM002(String  SM004){
        String selectQuery = " SELECT * FROM MANUFACTURERSMANTENANCE where MM002 =? ";

        db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(SM004)});
        ArrayList<MANUFACTURERSMANTENANCE> arraylist = new ArrayList<>();

        while (cursor.moveToNext()) {
            MANUFACTURERSMANTENANCE pp = new MANUFACTURERSMANTENANCE();
            pp.setMM002(cursor.getString(1));
            pp.setMM003(cursor.getString(2));
            pp.setMM004(cursor.getString(3));
            pp.setMM005(cursor.getString(4));
            Log.i("mmmmmmmmm", cursor.getString(2)+","+cursor.getString(3));
            arraylist.add(pp);
        }

        cursor.close();
        db.close();

        return arraylist;

    }


    /**
     * Rows sharing one OnlyValue.
     */
    public ArrayList<WhetherToPromote> findWhetherToPromoteByOnly(String SM004){
        String selectQuery = " SELECT * FROM WhetherToPromote where OnlyValue =? ";

        db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(SM004)});
        ArrayList<WhetherToPromote> arraylist = new ArrayList<>();

        while (cursor.moveToNext()) {
            WhetherToPromote pp = new WhetherToPromote();

            // Columns 0 to 11 map to _id, CompetingGoodsVendor, CompetingGoodsBrand, PromotionWay,
            // Promotionstagename, NameOfGift, NumberPromoters, IsChen, Evaluation, Img, CruiseShop
            // and OnlyValue.
            pp.set_id(cursor.getInt(0));
            pp.setCompetingGoodsVendor(cursor.getString(1));
            Log.i("0000002017522",cursor.getString(1));
            //品牌
            pp.setCompetingGoodsBrand(cursor.getString(2));
            Log.i("000000",cursor.getString(2));
            //促销方式
            pp.setPromotionWay(cursor.getString(3));

            pp.setPromotionstagename(cursor.getString(4));

            //赠品名称
            pp.setNameOfGift(cursor.getString(5));
            //促销员人数

            pp.setNumberPromoters(cursor.getString(6));
            //是否有陈列
            pp.setIsChen(cursor.getString(7));

            //评估
            pp.setEvaluation(cursor.getString(8));

            pp.setImg(cursor.getString(9));

            pp.setCruiseShop(cursor.getString(10));
            pp.setOnlyValue(cursor.getString(11));

            arraylist.add(pp);
        }

        cursor.close();
        db.close();

        return arraylist;

    }

    /**
     * Same mapping as findWhetherToPromoteByOnly, filtered on CruiseShop. The log line reads
     * columns 1 to 11, so the table needs twelve columns.
     */
    public ArrayList<WhetherToPromote> findWhetherToPromoteByCruiseShop(String SM004){
        Log.i("cccccc11111",SM004+",123456");
        String selectQuery = " SELECT * FROM WhetherToPromote where CruiseShop =? ";

        db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(SM004)});
        ArrayList<WhetherToPromote> arraylist = new ArrayList<>();

        while (cursor.moveToNext()) {
            WhetherToPromote pp = new WhetherToPromote();
            Log.i("cccccc11111",cursor.getString(1)+","+cursor.getString(2)+","+cursor.getString(3)+","+cursor.getString(4)+","+cursor.getString(5)+","+cursor.getString(6)+","+cursor.getString(7)+","+cursor.getString(8)+","+cursor.getString(9)+","+cursor.getString(10)+","+cursor.getString(11));
            pp.set_id(cursor.getInt(0));
            pp.setCompetingGoodsVendor(cursor.getString(1));

            //品牌
            pp.setCompetingGoodsBrand(cursor.getString(2));
            //促销方式
            pp.setPromotionWay(cursor.getString(3));
            pp.setPromotionstagename(cursor.getString(4));
            //赠品名称
            pp.setNameOfGift(cursor.getString(5));
            //促销员人数
            pp.setNumberPromoters(cursor.getString(6));
            //是否有陈列
            pp.setIsChen(cursor.getString(7));

            //评估
            pp.setEvaluation(cursor.getString(8));

            pp.setImg(cursor.getString(9));

            pp.setCruiseShop(cursor.getString(10));
            pp.setOnlyValue(cursor.getString(11));

            arraylist.add(pp);
        }

        cursor.close();
        db.close();

        return arraylist;

    }

    /**
     * Reads SpecificationDetails rows but returns SPECIFICATIONS objects, reusing their fields.
     */
    public ArrayList<SPECIFICATIONS> findSpecificationDetailsByOnly(String  SM004){
        String selectQuery = " SELECT * FROM SpecificationDetails where OnlyValue = ? ";
        Log.i("vvv",selectQuery);
        db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(SM004)});
        ArrayList<SPECIFICATIONS> arraylist = new ArrayList<>();

        while (cursor.moveToNext()) {
            SPECIFICATIONS pp = new SPECIFICATIONS();
            Log.i("vvv", cursor.getString(2)+","+cursor.getString(1)+","+cursor.getString(3)+cursor.getString(4)+","+cursor.getString(5)+cursor.getString(6)+","+cursor.getString(7));

            // Column 0 goes to SP001 through getInt, column 7 to SP002, column 8 to SP003, and
            // columns 1 to 5 to SP005 through SP009; SP004 stays unset. Under the
            // SpecificationDetails layout read below, 7 and 8 are Code and S_Name.
            pp.setSP001(cursor.getInt(0));
            pp.setSP003(cursor.getString(8));
            pp.setSP002(cursor.getString(7));
            pp.setSP005(cursor.getString(1));
            pp.setSP006(cursor.getString(2));
            pp.setSP007(cursor.getString(3));
            pp.setSP008(cursor.getString(4));
            pp.setSP009(cursor.getString(5));

            arraylist.add(pp);
        }

        cursor.close();
        db.close();

        return arraylist;

    }

    /**
     * Columns 0 to 9 map to _id, Money, GramWeight, Faces, TheDateOfProduction, Img, CruiseShop,
     * Code, S_Name and OnlyValue.
     */
    public ArrayList<SpecificationDetails> findSpecificationDetailsByCruiseShop(String  SM004){

        String selectQuery = " SELECT * FROM SpecificationDetails where CruiseShop = ? ";

        db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(SM004)});
        ArrayList<SpecificationDetails> arraylist = new ArrayList<>();

        while (cursor.moveToNext()) {
            SpecificationDetails pp = new SpecificationDetails();
            Log.i("vvv", cursor.getString(2)+","+cursor.getString(1)+","+cursor.getString(3)+cursor.getString(4)+","+cursor.getString(5)+cursor.getString(6)+","+cursor.getString(7));

            String s=cursor.getString(2)+","+cursor.getString(1)+","+cursor.getString(3)+cursor.getString(4)+","+cursor.getString(5)+cursor.getString(6)+","+cursor.getString(7)+","+cursor.getString(8)+","+cursor.getString(9);

            pp.set_id(cursor.getInt(0));
            pp.setMoney(cursor.getString(1));
            pp.setGramWeight(cursor.getString(2));
            pp.setFaces(cursor.getString(3));
            pp.setTheDateOfProduction(cursor.getString(4));
            pp.setImg(cursor.getString(5));
            pp.setCruiseShop(cursor.getString(6));
            pp.setCode(cursor.getString(7));
            pp.setS_Name(cursor.getString(8));
            pp.setOnlyValue(cursor.getString(9));

            arraylist.add(pp);
        }

        cursor.close();
        db.close();

        return arraylist;

    }


    /**
     * Maps an MM003 value to the MM002 of the last matching MANUFACTURERSMANTENANCE row, or to the
     * empty string when none match.
     */
    public String   findMANUFACTURERSMANTENANCEbYSM003(String SM003){
        String SM002="";
        String selectQuery = " SELECT * FROM MANUFACTURERSMANTENANCE where MM003 =? ";

        db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(SM003)});

        while (cursor.moveToNext()) {
            SM002 = cursor.getString(1);
        }
        cursor.close();
        db.close();

        return SM002;

    }


    /**
     * Reverse of the lookup above: maps an MM002 value to the MM003 in column 2 of the last match,
     * or to the empty string.
     */
    public String   findMANUFACTURERSMANTENANCEbYSM002(String SM002){
        String SM003="";
        String selectQuery = " SELECT * FROM MANUFACTURERSMANTENANCE where MM002 =? ";

        db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(SM002)});

        while (cursor.moveToNext()) {
            SM003 = cursor.getString(2);
        }
        cursor.close();
        db.close();

        return SM003;

    }
    /**
     * Returns SM003 from column 2 of the last SERIESMAINTENANCE row whose SM002 matches, or the
     * empty string.
     */
    public String BackSERIESMAINTENANCEByName(String SM002){

        String selectQuery=   " select * from SERIESMAINTENANCE where SM002=? ";

        db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(SM002)});

        String SM003="";

        ArrayList<PromotionTableType> sp = new ArrayList<>();

        while (cursor.moveToNext()) {

            SM003  = cursor.getString(2);


        }

        // closing connection
        cursor.close();
        db.close();

        return  SM003;
    }

    /**
     * Rows with SM008 equal to the argument, copying SM002 and SM003 only.
     */
    public ArrayList<SERIESMAINTENANCE> BackSERIESMAINTENANCEBySM008(String SM002){

        String selectQuery=   " select * from SERIESMAINTENANCE where SM008=? ";

        db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(SM002)});

        ArrayList<SERIESMAINTENANCE> arrayListptt = new ArrayList<>();

        // looping through all rows and adding to list
        while (cursor.moveToNext()) {

            SERIESMAINTENANCE ptt = new SERIESMAINTENANCE();
            ptt.setSM002(cursor.getString(1));
            ptt.setSM003(cursor.getString(2));
            arrayListptt.add(ptt);

        }

        // closing connection
        cursor.close();
        db.close();

        return  arrayListptt;
    }

    /**
     * Every SERIESMAINTENANCE row, with SM002 and SM003 from columns 1 and 2.
     */
    public ArrayList<SERIESMAINTENANCE> findSERIESMAINTENANCE() {
        String selectQuery = " select * from SERIESMAINTENANCE ";

        db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery(selectQuery, null);
        ArrayList<SERIESMAINTENANCE> arrayListptt = new ArrayList<>();

        while (cursor.moveToNext()) {
            SERIESMAINTENANCE ptt = new SERIESMAINTENANCE();

            ptt.setSM002(cursor.getString(1));
            ptt.setSM003(cursor.getString(2));
            Log.i("22222222222",cursor.getString(1)+"22"+cursor.getString(2));
            arrayListptt.add(ptt);

        }

        cursor.close();
        db.close();

        return arrayListptt;
    }

    /**
     * Filtered on SM004; copies SM002 and SM003.
     */
    public ArrayList<SERIESMAINTENANCE> findSERIESMAINTENANCEbYSM004(String SM004) {
        String selectQuery = " select * from SERIESMAINTENANCE where SM004=? ";

        db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(SM004)});
        ArrayList<SERIESMAINTENANCE> arrayListptt = new ArrayList<>();

        while (cursor.moveToNext()) {
            SERIESMAINTENANCE ptt = new SERIESMAINTENANCE();

            ptt.setSM002(cursor.getString(1));
            ptt.setSM003(cursor.getString(2));
            Log.i("22222222222",cursor.getString(1)+"22"+cursor.getString(2));
            arrayListptt.add(ptt);

        }

        cursor.close();
        db.close();

        return arrayListptt;
    }


    /**
     * Same query as findSERIESMAINTENANCEbYSM004, and also copies SM004 and SM005 from columns 3
     * and 4.
     */
    public ArrayList<SERIESMAINTENANCE> findSERIESMAINTENANCEbYSM004New(String SM004) {
        String selectQuery = " select * from SERIESMAINTENANCE where SM004=? ";

        db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(SM004)});
        ArrayList<SERIESMAINTENANCE> arrayListptt = new ArrayList<>();

        while (cursor.moveToNext()) {
            SERIESMAINTENANCE ptt = new SERIESMAINTENANCE();

            ptt.setSM002(cursor.getString(1));
            ptt.setSM003(cursor.getString(2));
            ptt.setSM004(cursor.getString(3));
            ptt.setSM005(cursor.getString(4));

            Log.i("22222222222",cursor.getString(1)+"22"+cursor.getString(2));
            arrayListptt.add(ptt);

        }

        cursor.close();
        db.close();

        return arrayListptt;
    }


    /**
     * Every SPECIFICATIONS row. Columns 1 to 7 become SP002 through SP008, and column 0 is not
     * copied.
     */
    public ArrayList<SPECIFICATIONS> findSPECIFICATIONS(){
        String selectQuery = " select * from SPECIFICATIONS ";

        db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery(selectQuery, null);


        ArrayList<SPECIFICATIONS> sp = new ArrayList<>();

        // looping through all rows and adding to list
        while (cursor.moveToNext()) {
            SPECIFICATIONS s = new  SPECIFICATIONS();
            s.setSP002(cursor.getString(1));
            s.setSP003(cursor.getString(2));
            s.setSP004(cursor.getString(3));
            s.setSP005(cursor.getString(4));
            s.setSP006(cursor.getString(5));
            s.setSP007(cursor.getString(6));
            s.setSP008(cursor.getString(7));

            sp.add(s);
        }

        // closing connection
        cursor.close();
        db.close();

        return sp;
    }

    /**
     * Checks sqlite_master for a table entry with the trimmed name. A null name returns false
     * before anything is opened.
     */
    public boolean tabbleIsExist(String tableName){
        boolean result = false;
        if(tableName == null){
            return false;
        }
        // This local handle shadows the field, so the shared handle is left untouched by this
        // method.
        SQLiteDatabase db = null;
        try {

            db = activity.openOrCreateDatabase(DATABASE_NAME,activity. MODE_PRIVATE, null);
            String sql = "select count(*) as c from Sqlite_master  where type ='table' and name =? ";
            Cursor cursor=db.rawQuery(sql, new String[]{tableName.trim()});
            // count(*) always yields exactly one row; the result becomes true only when that count
            // is above zero.
            if(cursor.moveToNext()){
                int count = cursor.getInt(0);
                if(count>0){
                    result = true;
                }

            }
            // Any exception while opening or querying skips straight to the catch and leaves the
            // result false.
            cursor.close();
            db.close();

        } catch (Exception e) {
        }
        return result;
    }

}
