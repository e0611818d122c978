/*
 * Lists one store's saved activity records from the local database and sends the user to the
 * add/edit, problem or store-list screens. onCreate reads the store details from intent extras,
 * loads the rows for the current cruise shop, store and user into a ListView, and loads the store
 * picture through Volley. It then uses the comma-separated MF011 codes in preferences to decide
 * which buttons to show. Tapping a row opens the add screen with that row's id, and long-pressing
 * asks for confirmation, deletes the row and reloads the list. Every navigation, including the
 * intercepted back key, forwards the same eight store extras so the next screen gets the same
 * store context.
 */
package com.example.administrator.zdxksf.wheel.widget.ActivityProduct;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.example.administrator.zdxksf.BitmapCache;
import com.example.administrator.zdxksf.GlobalData;
import com.example.administrator.zdxksf.JobCruiseShopList;
import com.example.administrator.zdxksf.R;
import com.example.administrator.zdxksf.wheel.widget.Model.ActiveData;
import com.example.administrator.zdxksf.wheel.widget.Model.DBHelper;
import com.example.administrator.zdxksf.wheel.widget.XCRoundImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;

public class ActivityProduct_Home extends AppCompatActivity implements View.OnClickListener {
    /**
     * The eight strings below arrive as intent extras in onCreate and are copied unchanged into
     * the extras of every screen this activity starts.
     */
    private  String StoreID="";  //门店ID
    private  String StoreName="";  //门店名称
    private  String StoreAdd="";  //门店地址
    private  String State="";
    private  String StoreImage="";  //门店图片
    private  String That="";
    private  String PositionName="";  //岗位名称
    private  String CruiseShop="";
    private ImageView activity_product_home_brack;
    DBHelper DB;
    private Button imadd,imwrong;
    RequestQueue requestQueue;
    private DisplayImageOptions options1,options2,options3;
    private XCRoundImageView netImageView;
    private TextView scorepageProduct,medianhome;
    private Button activity_product_home_button_add;
    private ListView activity_product_list;
    /**
     * Backs the list adapter; the click handlers index it by list position, so it must be the same
     * list the current adapter shows, which is why a delete replaces both together.
     */
    private ArrayList<ActiveData> activeDatas=new ArrayList<ActiveData>();
    ActiveDataAdapter activeDataAdapter;
    /**
     * usershop supplies CruiseShop for the database queries; userinfo (sp) supplies the user name
     * and the MF011 menu codes.
     */
    SharedPreferences spShop=null;
    SharedPreferences sp=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        setContentView(R.layout.activity_activity_product__home);

        sp=getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        spShop=getSharedPreferences("usershop", Context.MODE_PRIVATE);
        //获取传过来的门店信息
        try {
            // If the intent has no extras, getExtras returns null, the exception is swallowed and
            // every field keeps its empty-string default; a missing key instead yields null from
            // getString.
            Bundle bundle = this.getIntent().getExtras();;
            StoreID=bundle.getString("StoreID");
            StoreName=bundle.getString("StoreName");
            StoreAdd=bundle.getString("StoreAdd");
            State=bundle.getString("State");
            StoreImage=bundle.getString("StoreImage");
            That=bundle.getString("That");
            PositionName=bundle.getString("PositionName");
            CruiseShop=bundle.getString("CruiseShop");
        }catch (Exception ex){

        }

        medianhome=(TextView)findViewById(R.id.medianhome);
        medianhome.setText(StoreName);


        activity_product_home_brack=(ImageView)findViewById(R.id.activity_product_home_brack);
        activity_product_list=(ListView)findViewById(R.id.activity_product_list);
        scorepageProduct=(TextView)findViewById(R.id.scorepageProduct);
        imadd=(Button)findViewById(R.id.imadd);
        imadd.setVisibility(View.GONE);
        imadd.setOnClickListener(this);
        imwrong=(Button)findViewById(R.id.imwrong);
        imwrong.setOnClickListener(this);
        imwrong.setVisibility(View.GONE);

        DB=new DBHelper(ActivityProduct_Home.this);
        // The queries take CruiseShop from the usershop preferences rather than from the
        // CruiseShop extra received above.
        DB.finActiveData(spShop.getString("CruiseShop",null));

        // Rows are filtered by cruise shop, this store's id and the logged-in user name, so each
        // user sees only their own records for the store.
        activeDatas =DB.findActiveDataStroId(spShop.getString("CruiseShop",null),StoreID,sp.getString("uname",null));

        activeDataAdapter=new ActiveDataAdapter(ActivityProduct_Home.this,activeDatas);
        activity_product_list.setAdapter(activeDataAdapter);

        //为商品列表列加入点击事件
        activity_product_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
                // Opens the add screen for an existing row: besides the store extras it passes the
                // row's database id as ActiveId.
                Intent intent = new Intent(ActivityProduct_Home.this,ActivityProduct_Add_Activity.class);
                Bundle bundle = new Bundle();
                bundle.putString("StoreID",StoreID);
                bundle.putString("StoreName",StoreName);
                bundle.putString("StoreAdd",StoreAdd);
                bundle.putString("State",State);
                bundle.putString("StoreImage",StoreImage);
                bundle.putString("That",That);
                bundle.putString("PositionName",PositionName);
                bundle.putString("CruiseShop",CruiseShop);
                bundle.putInt("ActiveId",activeDatas.get(position).getID());
                try {
                    // When getOnlyValue() returns null, toString throws, and the catch sends an
                    // empty string so the extra is always present.
                    bundle.putString("OnlyValueAdd", activeDatas.get(position).getOnlyValue().toString());
                }catch (Exception ex)
                {
                    bundle.putString("OnlyValueAdd", "");
                }
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        //为商品列表加入长按事件
        activity_product_list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                //弹出删除确认对话框
                showPicturePickerPull(ActivityProduct_Home.this, ""+activeDatas.get(position).getID());

                // Returning true consumes the long press, so a normal item click does not also
                // fire.
                return true;
            }
        });
        // The adapter was just created with the loaded list, so this refresh only repaints the
        // data it already holds.
        activeDataAdapter.notifyDataSetChanged();


        netImageView=(XCRoundImageView)findViewById(R.id.netImageView);
        requestQueue= Volley.newRequestQueue(this);
        ImageLoader imageLoader=new ImageLoader(requestQueue,new BitmapCache());
        // The launcher icon serves as both placeholder and error image; the listener puts the
        // downloaded bitmap into the round image view when the response arrives.
        ImageLoader.ImageListener listener=imageLoader.getImageListener(netImageView,R.mipmap.ic_launcher,R.mipmap.ic_launcher);
        imageLoader.get(StoreImage,listener);

        //画面返回按钮
        activity_product_home_brack.setOnClickListener(this);
        //画面添加商品按钮
        activity_product_home_button_add=(Button)findViewById(R.id.activity_product_home_button_add);
        activity_product_home_button_add.setOnClickListener(this);
        // The add button, like imadd and imwrong above, starts hidden and is shown only by the
        // MF011 checks below.
        activity_product_home_button_add.setVisibility(View.GONE);
        // Only logs the MF011 value held in the application object; a failed cast or call is
        // ignored, and the visibility logic reads the preference copy instead.
        try {
            GlobalData globalData=(GlobalData) getApplication();
            Log.i("MF00120170406",globalData.getMF011()) ;
        }catch(Exception ex){

        }
        // MF011 must be stored in userinfo; it is a comma-separated list of menu codes such as
        // "8,10".
        String MF011Values[]= sp.getString("MF011",null).split(",");
        Log.i("MF00120170406", sp.getString("MF011",null));
        // Each flag stays 0 unless its code appears in the list; code 8 also sets statemf009, so
        // the later test reduces to whether 8 or 9 appears.
        int statemf008=0,statemf009=0,statemf010=0;

        //定义一个变量 判断菜单是否有商品陈列的按钮
        for (int i=0;i<MF011Values.length;i++)
        {
            if (MF011Values[i].equals("8"))//商品陈列按钮
            {
                statemf008=8;
                activity_product_home_button_add.setVisibility(View.VISIBLE);
                scorepageProduct.setVisibility(View.VISIBLE);
            }
            if (MF011Values[i].equals("10"))//点击陈列评分
            {
                statemf010=10;
                scorepageProduct.setVisibility(View.VISIBLE);
            }
            if (MF011Values[i].equals("9") || MF011Values[i].equals("8") )
            {
                statemf009=9;

            }
        }

        // Worked cases: "8,10" makes the add button, imadd and imwrong visible and hides the score
        // text; "8" alone shows the add button and the score text; "10" alone shows only the score
        // text; "9" alone shows nothing, because 9 only matters when 10 is also present.
        if ( statemf009==9 || statemf008==8 )
        {
            if ( statemf010==10)
            {
                activity_product_home_button_add.setVisibility(View.VISIBLE);
                scorepageProduct.setVisibility(View.GONE);
                //右上角的按钮的添加问题点
                imadd.setVisibility(View.VISIBLE);
                imwrong.setVisibility(View.VISIBLE);

            }
        }


    }


    //长按显示对话框
    public void showPicturePickerPull(final Context context,final String id) {
        // Confirms deletion of one ActiveData row; the cancel button and the empty multi-choice
        // list do nothing, so only the positive button changes data.
        new AlertDialog.Builder(context)
                .setTitle("                确定删除？")

                .setMultiChoiceItems(null, null,
                        new DialogInterface.OnMultiChoiceClickListener() {

                            @Override
                            public void onClick(final DialogInterface dialog,
                                                final int which, final boolean isChecked) {

                            }
                        })

                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // The row is addressed by its _id, which the long-press handler
                                // took from the item's getID().
                                String  str="delete from  ActiveData where _id="+id;
                                new DBHelper(ActivityProduct_Home.this,str);//执行删除语句
                                // The old list is emptied first, and the field then points at a
                                // freshly queried list with the same filters as onCreate, so the
                                // deleted row disappears.
                                activeDatas.clear();//清空数组的原有数据
                                activeDatas =DB.findActiveDataStroId(spShop.getString("CruiseShop",null),StoreID,sp.getString("uname",null));
                                // A new adapter is attached because the field now refers to a new
                                // list object that the old adapter does not hold.
                                activeDataAdapter=new ActiveDataAdapter(ActivityProduct_Home.this,activeDatas);
                                activity_product_list.setAdapter(activeDataAdapter);


                                //为商品列表加入点击事件
                                activity_product_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
                                        Intent intent = new Intent(ActivityProduct_Home.this,ActivityProduct_Add_Activity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("StoreID",StoreID);
                                        bundle.putString("StoreName",StoreName);
                                        bundle.putString("StoreAdd",StoreAdd);
                                        bundle.putString("State",State);
                                        bundle.putString("StoreImage",StoreImage);
                                        bundle.putString("That",That);
                                        bundle.putString("PositionName",PositionName);
                                        bundle.putString("CruiseShop",CruiseShop);
                                        bundle.putInt("ActiveId",activeDatas.get(position).getID());
                                        try {
                                            bundle.putString("OnlyValueAdd", activeDatas.get(position).getOnlyValue().toString());
                                        }catch (Exception ex)
                                        {
                                            bundle.putString("OnlyValueAdd", "");
                                        }
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    }
                                });

                                activeDataAdapter.notifyDataSetChanged();
                            }
                        })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
    }


    @Override
    public void onClick(View v) {
        // Every branch forwards the same store extras; they differ only in the target screen.
        switch (v.getId())
        {
            //返回键跳转页面
            case R.id.activity_product_home_brack:
                Intent intentap = new Intent(ActivityProduct_Home.this,JobCruiseShopList.class);
                Bundle bundleap= new Bundle();
                bundleap.putString("StoreID",StoreID);
                bundleap.putString("StoreName",StoreName);
                bundleap.putString("StoreAdd",StoreAdd);
                bundleap.putString("State",State);
                bundleap.putString("StoreImage",StoreImage);
                bundleap.putString("That",That);
                bundleap.putString("PositionName",PositionName);
                bundleap.putString("CruiseShop", CruiseShop);
                intentap.putExtras(bundleap);
                startActivity(intentap);
                break ;
            //商品列表添加按钮 跳转界面
            case R.id.imadd:
                // Starts a new instance of this same activity with the same store extras, which
                // runs onCreate again and re-queries the list.
                Intent intentadd = new Intent(ActivityProduct_Home.this,ActivityProduct_Home.class);
                Bundle bundleadd= new Bundle();
                bundleadd.putString("StoreID",StoreID);
                bundleadd.putString("StoreName",StoreName);
                bundleadd.putString("StoreAdd",StoreAdd);
                bundleadd.putString("State",State);
                bundleadd.putString("StoreImage",StoreImage);
                bundleadd.putString("That",That);
                bundleadd.putString("PositionName",PositionName);
                bundleadd.putString("CruiseShop", CruiseShop);
                intentadd.putExtras(bundleadd);
                startActivity(intentadd);
                break ;
            //商品列表违规问题 跳转
            case R.id.imwrong:
                Intent intentwrong = new Intent(ActivityProduct_Home.this,ActivityProduct_Home_Wrong.class);
                Bundle bundlewrong= new Bundle();
                bundlewrong.putString("StoreID",StoreID);
                bundlewrong.putString("StoreName",StoreName);
                bundlewrong.putString("StoreAdd",StoreAdd);
                bundlewrong.putString("State",State);
                bundlewrong.putString("StoreImage",StoreImage);
                bundlewrong.putString("That",That);
                bundlewrong.putString("PositionName",PositionName);
                bundlewrong.putString("CruiseShop", CruiseShop);
                intentwrong.putExtras(bundlewrong);
                startActivity(intentwrong);
                break ;
           //商品陈列下面 添加按钮 跳转
            case R.id.activity_product_home_button_add:
                // Unlike a row tap, this passes no ActiveId or OnlyValueAdd to the add screen.
                Intent intent = new Intent(ActivityProduct_Home.this,ActivityProduct_Add_Activity.class);
                Bundle bundle = new Bundle();
                bundle.putString("StoreID",StoreID);
                bundle.putString("StoreName",StoreName);
                bundle.putString("StoreAdd",StoreAdd);
                bundle.putString("State",State);
                bundle.putString("StoreImage",StoreImage);
                bundle.putString("That",That);
                bundle.putString("PositionName",PositionName);
                bundle.putString("CruiseShop", CruiseShop);
                intent.putExtras(bundle);
                startActivity(intent);
                break ;
        }
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            // Stopping the queue halts Volley's dispatchers, so a pending store-image request is
            // not delivered to this destroyed activity.
            requestQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is intercepted; repeated key events while the key is held fall
        // through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // 拦截back按钮,返回门店列表
            Intent intentap = new Intent(ActivityProduct_Home.this,JobCruiseShopList.class);
            Bundle bundleap= new Bundle();
            bundleap.putString("StoreID",StoreID);
            bundleap.putString("StoreName",StoreName);
            bundleap.putString("StoreAdd",StoreAdd);
            bundleap.putString("State",State);
            bundleap.putString("StoreImage",StoreImage);
            bundleap.putString("That",That);
            bundleap.putString("PositionName",PositionName);
            bundleap.putString("CruiseShop", CruiseShop);
            intentap.putExtras(bundleap);
            startActivity(intentap);
            return  true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
