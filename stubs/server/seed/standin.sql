-- Part of the stand-in for the app's backend server: its own tables and data (users, shops, activities, promoters,
-- products, versions, service contacts, banners) and the empty tables that keep what the app posts.
-- MF008 '101' = promoter; MF011 = the inspector's menu codes (3..7 tiles, 8/10 add and score, 8|9 with 10 mark).
CREATE TABLE users(MF001 TEXT PRIMARY KEY, MF002 TEXT, MF008 TEXT, MF009 TEXT, MF010 TEXT, MF011 TEXT);
INSERT INTO users VALUES
 ('cx01','123456','101','张促销','13800000001',''), ('cx02','123456','101','李促销','13800000002',''),
 ('xd01','123456','102','王巡店','13900000001','3,4,5,6,7,8,10'), ('xd02','123456','102','赵巡店','13900000002','3,4,5');
-- PositionName: ';' entries of ',' fields (entry 2 has two fields, entry 3 three; the last entry is never shown); Cxs_fen: the shop's
-- execution score that GetCxs_fen gives the XDL grade line (ScoreTable FLid 4, at most 30)
CREATE TABLE shops(StoreID TEXT PRIMARY KEY, StoreName TEXT, StoreAdd TEXT, That TEXT, PositionName TEXT, StoreImage TEXT,
 Latitude TEXT, Longitude TEXT, KSF022 TEXT, Cxs_fen TEXT);
INSERT INTO shops VALUES
 ('S001','朝阳大悦城店','北京市朝阳区朝阳北路101号','朝阳区','MO,主通道;端架,MOM;地堆,外场,WAI;-','pic/c0392b.png','39.9219','116.5183','KA','26'),
 ('S002','国贸商城店','北京市朝阳区建国门外大街1号','朝阳区','MOM,端架;-','pic/2980b9.png','39.9087','116.4605','KA','24'),
 ('S003','西单大悦城店','北京市西城区西单北大街131号','西城区','WAI,外场;堆头,MO;-','pic/27ae60.png','39.9106','116.3734','BC','27'),
 ('S004','西单商场店','北京市西城区西单北大街120号','西城区','MO,主通道;-','pic/8e44ad.png','39.9106','116.3734','BC','25'),
 ('S005','中关村店','北京市海淀区中关村大街15号','海淀区','MO,主通道;端架,MOM;-','pic/d35400.png','39.9834','116.3155','KA','23'),
 ('S006','望京店','北京市朝阳区望京街9号','朝阳区','MOM,端架;-','pic/16a085.png','39.9965','116.4705','BC','28');
CREATE TABLE user_shop(MF001 TEXT, StoreID TEXT);
INSERT INTO user_shop VALUES ('cx01','S001'), ('cx01','S002'), ('cx01','S003'), ('cx02','S003'), ('cx02','S004'), ('cx02','S005'),
 ('xd01','S001'), ('xd01','S002'), ('xd01','S003'), ('xd01','S004'), ('xd01','S005'), ('xd02','S004'), ('xd02','S005'), ('xd02','S006');
-- a promoter's activities at a shop: ME004 title, ME005 brands "name,code;", ME007 products "name,code,unitprice;",
-- ME035 gifts "name,norms,full,bundle,total;", ME028 "way|way|YSC or WSC"
CREATE TABLE signback_item(_id INTEGER PRIMARY KEY AUTOINCREMENT, MF001 TEXT, StoreID TEXT, ME004 TEXT, ME005 TEXT, ME007 TEXT,
 ME035 TEXT, ME028 TEXT, ADID TEXT);
INSERT INTO signback_item(MF001,StoreID,ME004,ME005,ME007,ME035,ME028,ADID) VALUES
 ('cx01','S001','五月试吃活动','经典系列,SM01;','经典红烧牛肉面,P001,4.5;经典香辣牛肉面,P002,4.5;','赠碗,个,0,0,0;赠勺,把,0,0,0;','W11|W111|YSC','AD001'),
 ('cx01','S001','劲爽促销活动','劲爽系列,SM02;','劲爽酸菜面,P003,5;','赠杯,个,0,0,0;','W11|W112|WSC','AD002'),
 ('cx01','S002','经典推广活动','经典系列,SM01;劲爽系列,SM02;','经典红烧牛肉面,P001,4.5;劲爽老坛面,P004,5;','赠碗,个,0,0,0;','W21|W211|YSC','AD003'),
 ('cx02','S003','五月试吃活动','经典系列,SM01;','经典红烧牛肉面,P001,4.5;','赠碗,个,0,0,0;赠勺,把,0,0,0;','W11|W111|YSC','AD001'),
 ('cx02','S004','劲爽促销活动','劲爽系列,SM02;','劲爽酸菜面,P003,5;劲爽老坛面,P004,5;','赠杯,个,0,0,0;','W11|W112|WSC','AD002'),
 ('cx02','S005','经典推广活动','经典系列,SM01;','经典香辣牛肉面,P002,4.5;','赠碗,个,0,0,0;','W21|W211|YSC','AD003'),
 ('cx01','S003','五月试吃活动','经典系列,SM01;','经典红烧牛肉面,P001,4.5;经典香辣牛肉面,P002,4.5;','赠碗,个,0,0,0;赠勺,把,0,0,0;','W11|W111|YSC','AD001');
CREATE TABLE product(Code TEXT PRIMARY KEY, Name TEXT, UnitPrice TEXT);
INSERT INTO product VALUES ('P001','经典红烧牛肉面','4.5'), ('P002','经典香辣牛肉面','4.5'),
 ('P003','劲爽酸菜面','5'), ('P004','劲爽老坛面','5');
-- promoters working at each shop (a sign-in adds or updates the row of that user); Sex '0' = 男, '1' = 女
CREATE TABLE promoter(ID INTEGER PRIMARY KEY AUTOINCREMENT, StoreID TEXT, UserName TEXT, Name TEXT, Sex TEXT, Time TEXT);
INSERT INTO promoter(StoreID,UserName,Name,Sex,Time) VALUES
 ('S001','cx01','张促销','1','2024-05-06 09:00:00'), ('S001','','陈小红','1','2024-05-06 09:10:00'), ('S002','cx01','张促销','1','2024-05-07 09:00:00'),
 ('S003','cx02','李促销','0','2024-05-06 09:05:00'), ('S003','','周小军','0','2024-05-06 09:20:00'), ('S004','cx02','李促销','0','2024-05-07 09:05:00'),
 ('S005','','吴小丽','1','2024-05-06 09:30:00'), ('S006','','郑小梅','1','2024-05-06 09:40:00');
CREATE TABLE version(id INTEGER PRIMARY KEY AUTOINCREMENT, Versionid TEXT, Note TEXT, durl TEXT, Time TEXT);
INSERT INTO version(Versionid,Note,durl,Time) VALUES ('0.9','修复已知问题','download/0.9','2024-01-10'),
 ('1.0','新增销售历史与客服页面','download/1.0','2024-05-01');
CREATE TABLE service(id INTEGER PRIMARY KEY AUTOINCREMENT, Item TEXT, Value TEXT);
INSERT INTO service(Item,Value) VALUES ('客服热线','400-800-1234'), ('客服邮箱','service@shop.example'),
 ('服务时间','周一至周五 9:00-18:00'), ('公司地址','北京市朝阳区建国路88号');
CREATE TABLE banner(id INTEGER PRIMARY KEY AUTOINCREMENT, Url TEXT);
INSERT INTO banner(Url) VALUES ('pic/e74c3c.png'), ('pic/3498db.png'), ('pic/2ecc71.png');

-- what the app posts
CREATE TABLE login(id INTEGER PRIMARY KEY AUTOINCREMENT, MF001 TEXT, jd TEXT, wd TEXT, OnlySign TEXT, Model TEXT, Version TEXT,
 VersionName TEXT, Time TEXT);
CREATE TABLE download(id INTEGER PRIMARY KEY AUTOINCREMENT, UserName TEXT, Longitude TEXT, Latitude TEXT, Time TEXT);
CREATE TABLE image(id INTEGER PRIMARY KEY AUTOINCREMENT, Mime TEXT, Data BLOB, Time TEXT);
CREATE TABLE storephoto(id INTEGER PRIMARY KEY AUTOINCREMENT, UserName TEXT, StroId TEXT, Day TEXT, Latitude TEXT, Longitude TEXT,
 OnlySign TEXT, Photo TEXT, Time TEXT);
CREATE TABLE signin(id INTEGER PRIMARY KEY AUTOINCREMENT, UserName TEXT, StoreID TEXT, Day TEXT, Name TEXT, Sex TEXT, Birthday TEXT,
 Tel TEXT, OnlySign TEXT, Photo TEXT, Time TEXT);
CREATE TABLE report(Yid INTEGER PRIMARY KEY AUTOINCREMENT, ItemID TEXT, ADID TEXT, StroId TEXT, UserName TEXT, Day TEXT, Time TEXT,
 BrandName TEXT, UseThenumber TEXT, TryTheNumber TEXT, TryToEatFp TEXT, PromoteTPD TEXT, GiftsName TEXT, SalesName TEXT,
 CodeParticipation TEXT, InfluenceNum TEXT, Is_edit TEXT, Editor TEXT, CruiseShop TEXT, EditTime TEXT);
CREATE TABLE feedback(id INTEGER PRIMARY KEY AUTOINCREMENT, MF001 TEXT, Content TEXT, Time TEXT);
CREATE TABLE wrong(TWT_ID INTEGER PRIMARY KEY AUTOINCREMENT, UserName TEXT, StroId TEXT, CruiseShop TEXT, OnlyValue TEXT,
 MarkRecord TEXT, Promoters TEXT, Positive_Rating TEXT, Time TEXT, Cleared TEXT);
CREATE TABLE correction(id INTEGER PRIMARY KEY AUTOINCREMENT, TWT_ID TEXT, EntryID TEXT, UserName TEXT, StroId TEXT, CruiseShop TEXT,
 OnlyValue TEXT, Fields TEXT, PRA_Content TEXT, Promoters_Content TEXT, Time TEXT);
-- uploads (App_Uploads) go to tables Up_<Tablename>, made and widened as rows arrive: up_id, up_user, up_stroid, up_day,
-- up_time, up_key (the row's identity, so a repeated row is kept once), then the row's own fields.
