// Part of the stand-in for the app's backend server (stubs/server): the calls /BasedInterface/<Name> and the pages
// /Userscenter/Feedback, /Userscenter/Service and /download/<version>, each answered from the stand-in's database.
package standin;

import java.util.*;
import java.util.regex.Pattern;

import static standin.StandIn.*;

final class Api {
    private static final List<String> PLAIN = Arrays.asList("VersionCheck", "App_Uploads", "TheWrongTalbePost");
    private static final List<String> NO_SAFETY = Arrays.asList("VersionCheck", "TakingPicturesPost", "PromotersPost");
    private static final List<String> NO_BODY = Arrays.asList("TakingPicturesPost", "PromotersPost", "SignBackPost", "ActiveData_WrongPost");
    private static final String[] REPORT = {"BrandName", "UseThenumber", "TryTheNumber", "TryToEatFp", "PromoteTPD", "GiftsName",
            "SalesName", "CodeParticipation", "InfluenceNum"};
    private static final String[] AD_FIELDS = {"Brand", "Taste", "EatNoolesName", "GiftsName", "EatNoolesspecifications",
            "PromotionWay", "PromotionPlatformType"};
    private static final String[] SIDE_FIELDS = {"ActingMatFeeName", "ActingMatMoney", "Specifications", "EspeciallyWithChen", "Img"};

    private final Map<String, String> p;
    private final Map<String, byte[]> files;
    private final String base;
    private final String user;
    private String key;

    Api(Map<String, String> p, Map<String, byte[]> files, String base) {
        this.p = p;
        this.files = files;
        this.base = base;
        String u = null;
        for (String k : new String[]{"MF001", "Username", "UserName", "username"}) if (u == null) u = p.get(k);
        user = u;
    }

    /** A request the stand-in refuses (HTTP 400 with the message). */
    static final class Bad extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Bad(String m) { super(m); }
    }

    Object[] call(String name) throws Exception {
        java.lang.reflect.Method m;
        try {
            m = name.matches("[A-Z]\\w+") ? getClass().getDeclaredMethod(name) : null;
        } catch (NoSuchMethodException e) {
            m = null;
        }
        if (m == null) return new Object[]{404, TEXT, "no such call: " + name};
        if (!NO_SAFETY.contains(name) && (key = keyOf()) == null) return new Object[]{403, TEXT, "校验失败"};
        Object r;
        try {
            r = m.invoke(this);
        } catch (java.lang.reflect.InvocationTargetException e) {
            if (e.getCause() instanceof Bad) return new Object[]{400, TEXT, e.getCause().getMessage()};
            throw e;
        }
        if (NO_BODY.contains(name)) return new Object[]{200, TEXT, ""};
        return PLAIN.contains(name) ? new Object[]{200, JSON, json(r)} : new Object[]{200, TEXT, enc(json(r), key)};
    }

    /** The caller's key: the one that turns Safety into user + OnlySign (or, with no OnlySign, into text starting with the user). */
    private String keyOf() {
        String s = p.get("Safety"), sign = p.get("OnlySign");
        if (s == null || s.isEmpty() || user == null || user.isEmpty()) return null;
        for (String k : KEYS) {
            try {
                String t = dec(s, k);
                if (sign != null ? t.equals(user + sign) : t.startsWith(user)) return k;
            } catch (Exception e) {
                // not this key
            }
        }
        return null;
    }

    Object GetLogin() {
        Map<String, String> u = one("select MF001, MF008, MF009, MF010, MF011 from users where MF001=? and MF002=?", need("MF001"), arg("MF002"));
        if (u == null) return obj("status", "0", "msg", "用户名或密码错误", "result", new ArrayList<Object>());
        ins("insert into login(MF001,jd,wd,OnlySign,Model,Version,VersionName,Time) values(?,?,?,?,?,?,?,?)", user, arg("jd"), arg("wd"),
                arg("OnlySign"), arg("Model"), arg("Version"), arg("VersionName"), now());
        List<String> banners = new ArrayList<String>();
        for (Map<String, String> b : q("select Url from banner order by id")) banners.add(link(b.get("Url")));
        u.put("Imgstr", String.join(",", banners));
        return obj("status", "1", "msg", "", "result", Collections.singletonList(u));
    }

    Object CreateAndInsert() {
        ins("insert into download(UserName,Longitude,Latitude,Time) values(?,?,?,?)", user, arg("Longitude"), arg("Latitude"), now());
        List<Object> out = new ArrayList<Object>();
        // the app's tables (seed/app_tables.sql: capitalised names), in the order they were made: reference tables, then work tables
        for (Map<String, String> a : q("select name, sql from sqlite_master where type='table' and name glob '[A-Z]*' and name not glob 'Up_*' order by rowid")) {
            String t = a.get("name"), create = a.get("sql").replaceAll("\\s+", " ").replaceFirst("^CREATE TABLE (IF NOT EXISTS )?", "CREATE TABLE IF NOT EXISTS ");
            List<String> inserts = new ArrayList<String>();
            for (Map<String, String> r : q("select * from " + t)) {
                List<String> cols = new ArrayList<String>(r.keySet());
                cols.remove(0);
                StringBuilder b = new StringBuilder("INSERT INTO " + t + "(" + String.join(",", cols) + ") VALUES(");
                for (String c : cols) b.append(c.equals(cols.get(0)) ? "'" : ",'").append(opt(r.get(c)).replace("'", "''")).append("'");
                inserts.add(b.append(")").toString());
            }
            out.add(obj("create", create, "result", inserts));
        }
        return out;
    }

    Object GetKSFStoreMaintenance() {
        List<Map<String, String>> out = q("select s.* from shops s join user_shop u on u.StoreID=s.StoreID where u.MF001=? order by s.StoreID", user);
        for (Map<String, String> s : out) {
            String id = s.get("StoreID");
            s.remove("Cxs_fen");
            s.put("StoreImage", link(s.get("StoreImage")));
            s.put("Latitude", Double.toString(Double.parseDouble(s.get("Latitude"))));
            s.put("Longitude", Double.toString(Double.parseDouble(s.get("Longitude"))));
            s.put("State", has("Up_ShopVisit") ? flag("select 1 from Up_ShopVisit where up_user=? and up_stroid=? and up_day=?", user, id, today()) : "0");
            s.put("IsActivity", flag("select 1 from signback_item where StoreID=?", id));
        }
        return out;
    }

    Object IsTPP() {
        return obj("status", flag("select 1 from storephoto where UserName=? and StroId=? and Day=?", user, need("StroId"), today()));
    }

    Object TakingPicturesPost() {
        return ins("insert into storephoto(UserName,StroId,Day,Latitude,Longitude,OnlySign,Photo,Time) values(?,?,?,?,?,?,?,?)", need("Name"),
                need("StroId"), today(), arg("Latitude"), arg("Longitude"), arg("OnlySign"), file("Picture"), now());
    }

    Object GetPromoters() {
        return q("select ID, Name, Sex, Time from promoter where StoreID=? order by ID", need("StroId"));
    }

    Object IsSign() {
        Map<String, String> s = one("select * from signin where UserName=? and StoreID=? and Day=? order by id desc", user, need("StroId"), today());
        Map<String, String> last = s != null ? s : one("select * from signin where UserName=? order by id desc", user);
        Map<String, Object> r = obj("status", s != null ? "1" : "0", "P011", s != null ? link(s.get("Photo")) : "");
        for (String f : new String[]{"Name", "Sex", "Birthday", "Tel"}) r.put(f, last == null ? "" : last.get(f));
        return r;
    }

    Object PromotersPost() {
        String u = need("UserName"), shop = need("StorId"), name = need("Name"), sex = arg("Sex");
        ins("insert into signin(UserName,StoreID,Day,Name,Sex,Birthday,Tel,OnlySign,Photo,Time) values(?,?,?,?,?,?,?,?,?,?)", u, shop, today(),
                name, sex, arg("Birthday"), arg("Tel"), arg("OnlySign"), file("P011"), now());
        if (one("select 1 from promoter where StoreID=? and UserName=?", shop, u) == null)
            return ins("insert into promoter(Name,Sex,Time,StoreID,UserName) values(?,?,?,?,?)", name, sex, now(), shop, u);
        return q("update promoter set Name=?, Sex=?, Time=? where StoreID=? and UserName=?", name, sex, now(), shop, u);
    }

    Object GetSignBack() {
        List<Map<String, String>> out = q("select i.*, s.StoreName from signback_item i join shops s on s.StoreID=i.StoreID"
                + " where i.MF001=? and i.StoreID=? order by i._id", user, need("StroId"));
        for (Map<String, String> it : out) {
            String done = flag("select 1 from report where ItemID=? and UserName=? and Day=?", it.get("_id"), user, today());
            it.put("Is_sign", done);
            it.put("Msg", done.equals("1") ? "已签退" : "未签退");
        }
        return out;
    }

    /** The promoter's report on one of the items (Yid "0"), or the inspector's confirmation of report Yid. */
    Object SignBackPost() {
        String yid = arg("Yid"), set = String.join("=?,", REPORT) + "=?";
        List<Object> v = new ArrayList<Object>();
        for (String f : REPORT) v.add(arg(f));
        if (real(yid)) {
            if (one("select 1 from report where Yid=?", yid) == null) throw new Bad("没有该签退记录");
            v.addAll(Arrays.asList(user, arg("CruiseShop"), now(), yid));
            return q("update report set " + set + ", Is_edit='1', Editor=?, CruiseShop=?, EditTime=? where Yid=?", v.toArray());
        }
        Map<String, String> it = one("select * from signback_item where _id=? and MF001=? and StoreID=?", need("_id"), user, need("StroId"));
        if (it == null) throw new Bad("没有该签退项");
        Map<String, String> old = one("select Yid from report where ItemID=? and UserName=? and Day=?", it.get("_id"), user, today());
        if (old != null) {
            v.add(old.get("Yid"));
            return q("update report set " + set + " where Yid=?", v.toArray());
        }
        v.addAll(Arrays.asList(it.get("_id"), it.get("ADID"), it.get("StoreID"), user, today(), now(), arg("CruiseShop")));
        return ins("insert into report(" + String.join(",", REPORT) + ",ItemID,ADID,StroId,UserName,Day,Time,CruiseShop,Is_edit) values("
                + marks(v.size()) + ",'0')", v.toArray());
    }

    /** Reports by Yid (inspector), by item _id (+ADID) for the promoter, or all of the user's (sales history). */
    Object GetQuerySignBack() {
        String yid = arg("Yid"), id = arg("_id"), adid = arg("ADID");
        String sel = "select r.*, s.StoreName, i.ME004, i.ME028 from report r left join shops s on s.StoreID=r.StroId"
                + " left join signback_item i on i._id=r.ItemID where ";
        List<Map<String, String>> rs = real(yid) ? q(sel + "r.Yid=?", yid)
                : real(id) ? q(sel + "r.ItemID=? and r.UserName=? and (?='' or r.ADID=?) order by r.Yid desc limit 1", id, user, adid, adid)
                : q(sel + "r.UserName=? order by r.Yid desc", user);
        List<Object> out = new ArrayList<Object>();
        for (Map<String, String> r : rs) {
            Map<String, Object> m = new LinkedHashMap<String, Object>();
            for (String f : REPORT) m.put(f, r.get(f));
            if (!real(id) || real(yid)) m.put("SalesName", sales(r.get("SalesName")));
            m.putAll(obj("_id", r.get("ItemID"), "Yid", r.get("Yid"), "StoreID", r.get("StroId"), "StoreName", r.get("StoreName"),
                    "Title", r.get("ME004"), "ME028", r.get("ME028"), "Time", r.get("Time"), "Is_edit", r.get("Is_edit")));
            out.add(m);
        }
        return out;
    }

    /** Sales lines "name,code,number,money;" as "name,code,number,money,unitprice;", the price from the product data. */
    private static String sales(String s) {
        StringBuilder b = new StringBuilder();
        for (String e : s == null ? new String[0] : s.split(";")) {
            if (e.isEmpty()) continue;
            String[] f = Arrays.copyOf(e.split(",", -1), 4);
            Map<String, String> pr = one("select * from product where Code=?", f[1]);
            b.append(f[0]).append(',').append(opt(f[1])).append(',').append(opt(f[2])).append(',')
                    .append(opt(f[3])).append(',').append(pr != null ? pr.get("UnitPrice") : "0").append(';');
        }
        return b.toString();
    }

    Object GetSjSignBack() {
        String shop = need("StroId");
        List<Object> out = new ArrayList<Object>();
        for (Map<String, String> r : q("select r.*, i.ME004, i.ME028 from report r join signback_item i on i._id=r.ItemID"
                + " where r.StroId=? and r.Day=? order by r.Yid", shop, today())) {
            Map<String, String> n = one("select Name from signin where UserName=? and StoreID=? order by id desc", r.get("UserName"), shop);
            if (n == null) n = one("select MF009 Name from users where MF001=?", r.get("UserName"));
            out.add(obj("Title", r.get("ME004"), "XycName", n == null ? r.get("UserName") : n.get("Name"), "Yid", r.get("Yid"),
                    "Is_edit", r.get("Is_edit"), "_id", r.get("ItemID"), "ME028", r.get("ME028"), "UserName", r.get("UserName")));
        }
        return out;
    }

    /** Stores each row of JsonData once in Up_<Tablename>, images decrypted into the image table. */
    Object App_Uploads() {
        String shop = need("StroId");
        List<Map<String, String>> rows;
        try {
            rows = rows(need("JsonData"));
        } catch (RuntimeException e) {
            return obj("status", "0", "msg", "数据格式错误");
        }
        Set<String> seen = new HashSet<String>();
        for (Map<String, String> r : rows) {
            String t = String.valueOf(r.remove("Tablename")).replaceAll("\\W", "");
            if (t.equals("null") || t.isEmpty()) continue;
            StringBuilder id = new StringBuilder(t);
            for (String f : keyFields(t)) id.append('|').append(r.get(f));
            if (!seen.add(id.toString())) continue;
            Map<String, String> v = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
            for (Map.Entry<String, String> e : r.entrySet()) {
                String c = e.getKey().replaceAll("\\W", "");
                if (!c.isEmpty()) v.put(c, images(c, e.getValue(), false));
            }
            String tb = "Up_" + t;
            columns(tb, v.keySet());
            q("delete from " + tb + " where up_key=?", id.toString());
            List<Object> vals = new ArrayList<Object>(Arrays.asList(user, shop, today(), now(), id.toString()));
            vals.addAll(v.values());
            ins("insert into " + tb + "(up_user,up_stroid,up_day,up_time,up_key" + (v.isEmpty() ? "" : ",\"" + String.join("\",\"", v.keySet()) + "\"")
                    + ") values(" + marks(vals.size()) + ")", vals.toArray());
        }
        return seen.isEmpty() ? obj("status", "0", "msg", "没有可上传的数据") : obj("status", "1", "msg", "上传成功");
    }

    /** The fields that tell an uploaded row apart (OnlyValue unless listed; the app sends some rows several times). */
    private static final String ROW_KEYS = " ShopVisit=CruiseShop ActiveData_Promoters=CruiseShop,AP002 PositiveRatingActivities=CruiseShop,Types"
            + " SpecificationDetails=OnlyValue,Code Innovation=OnlyValue,ClassCode MANUFACTURERSMANTENANCE=MM002 SERIESMAINTENANCE=SM002 SERIES=SS002";

    private static String[] keyFields(String table) {
        java.util.regex.Matcher m = Pattern.compile(" " + table + "=(\\S+)").matcher(ROW_KEYS);
        return m.find() ? m.group(1).split(",") : new String[]{"OnlyValue"};
    }

    private static void columns(String table, Collection<String> names) {
        q("create table if not exists " + table + "(up_id INTEGER PRIMARY KEY AUTOINCREMENT, up_user TEXT, up_stroid TEXT, up_day TEXT,"
                + " up_time TEXT, up_key TEXT)");
        Set<String> have = new HashSet<String>();
        for (Map<String, String> c : q("pragma table_info(" + table + ")")) have.add(c.get("name").toLowerCase());
        for (String c : names) if (have.add(c.toLowerCase())) q("alter table " + table + " add column \"" + c + "\" TEXT");
    }

    /** Image fields: Img, Promoters_Img (';'), Pic (','), the middle field of each EspeciallyWithChen entry; unpacked or linked. */
    private String images(String field, String v, boolean link) {
        if (v == null) return "";
        boolean list = field.equals("Promoters_Img") || field.equals("Pic"), chen = field.equals("EspeciallyWithChen");
        if (!list && !chen) return field.equals("Img") ? link ? link(v) : unpack(v) : v;
        String sep = chen || field.equals("Pic") ? "," : ";";
        String[] es = v.split(chen ? ";" : Pattern.quote(sep), -1);
        for (int i = 0; i < es.length; i++) {
            String[] f = chen ? es[i].split(",", -1) : new String[]{"", es[i], ""};
            if (f.length > 2) f[1] = link ? link(f[1]) : unpack(f[1]);
            es[i] = chen ? String.join(",", f) : f[1];
        }
        return String.join(chen ? ";" : sep, es);
    }

    /** DES(Base64(image)) from the app → stored image, its path returned; other text is kept as it is. */
    private String unpack(String v) {
        if (v.length() < 16) return v;
        List<String> keys = new ArrayList<String>(Arrays.asList(KEYS));
        if (key != null) keys.add(0, key);
        for (String k : keys) {
            try {
                byte[] b = Base64.getMimeDecoder().decode(dec(v, k));
                if (b.length > 3 && (b[0] == (byte) 0xFF && b[1] == (byte) 0xD8 || b[0] == (byte) 0x89 && b[1] == 'P')) return store(b);
            } catch (Exception e) {
                // not this key, or not an image
            }
        }
        return v;
    }

    private static String store(byte[] b) {
        String mime = b.length > 1 && b[0] == (byte) 0x89 && b[1] == 'P' ? "image/png" : b.length > 1 && b[0] == (byte) 0xFF ? "image/jpeg"
                : "application/octet-stream";
        return "img/" + ins("insert into image(Mime,Data,Time) values(?,?,?)", mime, b, now());
    }

    private String file(String name) {
        byte[] b = files.get(name);
        if (b == null || b.length == 0) throw new Bad("缺少照片 " + name);
        return store(b);
    }

    /** For the 30-point XDL line: the promoters' mean rating at the shop times 0.3, or the shop's own score when it holds none. */
    Object GetCxs_fen() {
        String shop = need("StroId");
        Map<String, String> r = has("Up_PositiveRatingActivities")
                ? one("select avg(TheActualScore+0) a from Up_PositiveRatingActivities where up_stroid=? and TheActualScore<>''", shop) : null;
        Map<String, String> s = one("select Cxs_fen from shops where StoreID=?", shop);
        if (r != null && r.get("a") != null) {
            double d = Math.round(Double.parseDouble(r.get("a")) * 3) / 10.0;
            return Collections.singletonList(obj("Cxs_fen", d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d)));
        }
        return s == null ? new ArrayList<Object>() : Collections.singletonList(obj("Cxs_fen", s.get("Cxs_fen")));
    }

    Object VersionCheck() {
        Map<String, String> v = one("select * from version order by id desc");
        if (v == null || compare(arg("Versionid"), v.get("Versionid")) >= 0)
            return obj("status", "0", "msg", "当前已是最新版本" + (v == null ? "" : " " + v.get("Versionid")), "durl", "");
        return obj("status", "1", "msg", "发现新版本 " + v.get("Versionid") + "：" + v.get("Note"), "durl", link(v.get("durl")));
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\D+"), y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long u = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0, w = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (u != w) return u < w ? -1 : 1;
        }
        return 0;
    }

    /**
     * The uploaded activity entries of the shop (by ID / OnlyValue when given), with promoters, ratings and marks; with no
     * StroId (the error record screens), the user's entries that carry open marks.
     */
    Object GetActiveDataShow() {
        List<Object> out = new ArrayList<Object>();
        if (!has("Up_ActiveData")) return out;
        String id = arg("ID"), ov = arg("OnlyValue"), shop = arg("StroId");
        for (Map<String, String> a : q("select * from Up_ActiveData where (?='' and up_user=? and OnlyValue in (select OnlyValue from wrong where Cleared='0')"
                + " or up_stroid=?) and (?='' or up_id=?) and (?='' or OnlyValue=?) order by up_id", shop, user, shop, id, id, ov, ov)) {
            Map<String, String> side = has("Up_ActiveDataSide") ? one("select * from Up_ActiveDataSide where OnlyValue=? order by up_id desc", a.get("OnlyValue")) : null;
            Map<String, String> mark = one("select * from wrong where OnlyValue=? and Cleared='0' order by TWT_ID desc", a.get("OnlyValue"));
            Map<String, Object> m = obj("ID", a.get("up_id"));
            for (String f : AD_FIELDS) m.put(f, a.get(f));
            m.put("ISzx", bool(a.get("ISzx")));
            m.put("QrCode", bool(a.get("QrCode")));
            for (String f : SIDE_FIELDS) m.put(f, side == null ? "" : images(f, side.get(f), true));
            m.putAll(obj("CruiseShop", a.get("CruiseShop"), "OnlyValue", a.get("OnlyValue"), "Types", a.get("Is_Human"), "UserName", a.get("UserName"),
                    "Time", a.get("up_time"), "TWT_ID", pick(mark, "TWT_ID").get("TWT_ID")));
            m.putAll(pick(mark, "MarkRecord", "Promoters", "Positive_Rating"));
            List<Object> ps = new ArrayList<Object>(), rs = new ArrayList<Object>();
            if (has("Up_ActiveData_Promoters"))
                for (Map<String, String> r : q("select * from Up_ActiveData_Promoters where CruiseShop=? order by up_id", a.get("CruiseShop")))
                    ps.add(pick(r, "AP002", "AP003", "AP004", "AP005", "UserName", "StroId", "CruiseShop", "OnlyValue"));
            if (has("Up_PositiveRatingActivities"))
                for (Map<String, String> r : q("select * from Up_PositiveRatingActivities where CruiseShop=? and Types=? order by up_id",
                        a.get("CruiseShop"), a.get("Is_Human")))
                    for (String cid : (r.get("Cidstr") == null || r.get("Cidstr").isEmpty() ? opt(r.get("Cid")) : r.get("Cidstr")).split(";")) {
                        Map<String, String> x = pick(r, "Img", "TheActualScore", "RedLine", "PositiveRatingValues");
                        x.put("Cid", cid);
                        rs.add(x);
                    }
            m.put("ActiveData_Promoters", json(ps));
            m.put("PositiveRatingActivities", json(rs));
            out.add(m);
        }
        return out;
    }

    Object TheWrongTalbePost() {
        String ov = need("OnlyValue");
        Map<String, String> old = one("select TWT_ID from wrong where OnlyValue=? and Cleared='0'", ov);
        Object[] v = {user, arg("StroId"), arg("CruiseShop"), arg("MarkRecord"), arg("Promoters"), arg("Positive_Rating"), now(), ov};
        String id = old != null ? old.get("TWT_ID")
                : ins("insert into wrong(UserName,StroId,CruiseShop,MarkRecord,Promoters,Positive_Rating,Time,OnlyValue,Cleared) values(?,?,?,?,?,?,?,?,'0')", v);
        if (old != null) q("update wrong set UserName=?,StroId=?,CruiseShop=?,MarkRecord=?,Promoters=?,Positive_Rating=?,Time=? where OnlyValue=? and Cleared='0'", v);
        return obj("status", "1", "Msg", "标错成功", "TWT_ID", id);
    }

    /** Applies the corrected fields to the uploaded entry, logs the correction and clears the entry's marks. */
    Object ActiveData_WrongPost() {
        String ov = arg("OnlyValue");
        Map<String, String> a = has("Up_ActiveData") ? one("select * from Up_ActiveData where " + (ov.isEmpty() ? "up_id=?" : "OnlyValue=?")
                + " order by up_id desc", ov.isEmpty() ? arg("ID") : ov) : null;
        if (a == null) throw new Bad("没有该活动记录");
        ov = a.get("OnlyValue");
        List<String> done = new ArrayList<String>();
        for (String f : AD_FIELDS)
            if (p.containsKey(f)) {
                columns("Up_ActiveData", Collections.singleton(f));
                q("update Up_ActiveData set \"" + f + "\"=? where OnlyValue=?", p.get(f), ov);
                done.add(f);
            }
        for (String f : SIDE_FIELDS) {
            String v = p.containsKey(f) ? images(f, p.get(f), false) : null;
            if (v == null || f.equals("Img") && !v.startsWith("img/")) continue;
            columns("Up_ActiveDataSide", Arrays.asList("OnlyValue", f));
            if (one("select 1 from Up_ActiveDataSide where OnlyValue=?", ov) == null)
                ins("insert into Up_ActiveDataSide(up_user,up_stroid,up_day,up_time,up_key,OnlyValue) values(?,?,?,?,?,?)", user, arg("StroId"), today(),
                        now(), "ActiveDataSide|" + ov, ov);
            q("update Up_ActiveDataSide set \"" + f + "\"=? where OnlyValue=?", v, ov);
            done.add(f);
        }
        ins("insert into correction(TWT_ID,EntryID,UserName,StroId,CruiseShop,OnlyValue,Fields,PRA_Content,Promoters_Content,Time) values(?,?,?,?,?,?,?,?,?,?)",
                arg("TWT_ID"), a.get("up_id"), user, arg("StroId"), arg("CruiseShop"), ov, String.join(",", done), arg("PRA_Content"),
                arg("Promoters_Content"), now());
        return q("update wrong set Cleared='1' where TWT_ID=? or (OnlyValue=? and Cleared='0')", arg("TWT_ID"), ov);
    }

    // ---- pages ----

    Object[] feedback(boolean post) {
        if ((key = keyOf()) == null) return page(403, "意见反馈", "<p>校验失败</p>");
        StringBuilder h = new StringBuilder();
        if (post && arg("Content").trim().isEmpty()) h.append("<p>请填写反馈内容</p>");
        else if (post) {
            ins("insert into feedback(MF001,Content,Time) values(?,?,?)", user, arg("Content").trim(), now());
            h.append("<p>提交成功，感谢您的反馈！</p>");
        }
        h.append("<form method=\"post\" action=\"Feedback\"><input type=\"hidden\" name=\"Safety\" value=\"").append(esc(p.get("Safety")))
                .append("\"><input type=\"hidden\" name=\"MF001\" value=\"").append(esc(user))
                .append("\"><textarea name=\"Content\" rows=\"6\" style=\"width:100%\"></textarea><br><button type=\"submit\">提交</button></form>");
        for (Map<String, String> f : q("select Content, Time from feedback where MF001=? order by id desc", user))
            h.append("<p>").append(esc(f.get("Time"))).append("<br>").append(esc(f.get("Content"))).append("</p>");
        return page(200, "意见反馈", h.toString());
    }

    Object[] service() {
        StringBuilder h = new StringBuilder();
        for (Map<String, String> s : q("select Item, Value from service order by id"))
            h.append("<p>").append(esc(s.get("Item"))).append("：").append(esc(s.get("Value"))).append("</p>");
        return page(200, "客服服务", h.toString());
    }

    Object[] download(String version) {
        Map<String, String> v = one("select * from version where Versionid=?", version);
        if (v == null) return page(404, "下载", "<p>没有该版本</p>");
        return page(200, "版本 " + esc(version), "<p>" + esc(v.get("Note")) + "</p><p>发布日期 " + esc(v.get("Time")) + "</p>");
    }

    private static Object[] page(int code, String title, String body) {
        return new Object[]{code, HTML, "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>"};
    }

    // ---- helpers ----

    private String need(String k) {
        String v = p.get(k);
        if (v == null || v.isEmpty()) throw new Bad("缺少参数 " + k);
        return v;
    }

    private String arg(String k) { return opt(p.get(k)); }

    private static String opt(String v) { return v == null ? "" : v; }

    private static boolean real(String id) { return !id.isEmpty() && !id.equals("0"); }

    private static String flag(String sql, Object... ps) { return one(sql, ps) != null ? "1" : "0"; }

    private static String bool(String v) { return "1".equals(v) || "true".equalsIgnoreCase(v) ? "True" : "False"; }

    /** A stored path (pic/..., img/..., download/...) as a URL on this stand-in. */
    private String link(String path) {
        return path == null || path.isEmpty() || path.startsWith("http") || !path.matches("(pic|img|download)/.*") ? opt(path) : base + path;
    }

    private static String marks(int n) {
        StringBuilder b = new StringBuilder("?");
        for (int i = 1; i < n; i++) b.append(",?");
        return b.toString();
    }

    private static Map<String, String> pick(Map<String, String> row, String... keys) {
        Map<String, String> m = new LinkedHashMap<String, String>();
        for (String k : keys) m.put(k, row == null ? "" : opt(row.get(k)));
        return m;
    }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static String esc(String s) {
        return opt(s).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
