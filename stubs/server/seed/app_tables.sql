-- Part of the stand-in for the app's backend server: the app's own tables, in the column orders its DBHelper reads
-- (ref/server-contract.md section 4). CreateAndInsert sends each CREATE (as CREATE TABLE IF NOT EXISTS) and an INSERT
-- for every row held here (NULL sent as ''); the work tables stay empty on the server.
CREATE TABLE MANUFACTURERSMANTENANCE(_id INTEGER PRIMARY KEY AUTOINCREMENT, MM002 TEXT, MM003 TEXT, MM004 TEXT, MM005 TEXT, MM006 TEXT);
CREATE TABLE SERIESMAINTENANCE(_id INTEGER PRIMARY KEY AUTOINCREMENT, SM002 TEXT, SM003 TEXT, SM004 TEXT, SM005 TEXT, SM006 TEXT, SM007 TEXT, SM008 TEXT);
CREATE TABLE SERIES(_id INTEGER PRIMARY KEY AUTOINCREMENT, SS002 TEXT, SS003 TEXT, SS004 TEXT, SS005 TEXT, SS006 TEXT);
CREATE TABLE SPECIFICATIONS(_id INTEGER PRIMARY KEY AUTOINCREMENT, SP002 TEXT, SP003 TEXT, SP004 TEXT, SP005 TEXT, SP006 TEXT, SP007 TEXT, SP008 TEXT);
CREATE TABLE WayOfPromotion(_id INTEGER PRIMARY KEY AUTOINCREMENT, WOP001 TEXT, WOP002 TEXT, WOP003 TEXT, WOP004 TEXT, WOP005 TEXT, WOP006 TEXT, WOP007 TEXT, WOP008 TEXT, WOP009 TEXT, WOP010 TEXT, WOP011 TEXT, WOP012 TEXT, WOP013 TEXT);
CREATE TABLE PromotionTableType(_id INTEGER PRIMARY KEY AUTOINCREMENT, PTT002 TEXT, PTT003 TEXT, PTT004 TEXT, PTT005 TEXT, PTT006 TEXT, PTT012 TEXT);
CREATE TABLE ScoreType(_id INTEGER PRIMARY KEY AUTOINCREMENT, ID TEXT, Classification TEXT, Describe TEXT, Model TEXT);
CREATE TABLE ScoreTable(_id INTEGER PRIMARY KEY AUTOINCREMENT, FLid TEXT, ScoreName TEXT, ScoreCode TEXT, Scorevalue TEXT, Standard TEXT, Sort TEXT);
CREATE TABLE SampleSurfaceName(ID INTEGER PRIMARY KEY AUTOINCREMENT, SSN001 TEXT, SSN002 TEXT, SSN003 TEXT);
CREATE TABLE ShopVisit(_id INTEGER PRIMARY KEY AUTOINCREMENT, StroId TEXT, CruiseShop TEXT, UserName TEXT, Methods TEXT, Is_upload TEXT);
CREATE TABLE ActiveData(_id INTEGER PRIMARY KEY AUTOINCREMENT, Is_upload TEXT, ISzx TEXT, PersonID TEXT, Brand TEXT, Taste TEXT, EatNoolesspecifications TEXT, PromotionWay TEXT, PromotionPlatformType TEXT, EatNoolesName TEXT, GiftsName TEXT, QrCode TEXT, UserName TEXT, Time TEXT, StroId TEXT, CruiseShop TEXT, OnlyValue TEXT, Is_Human TEXT, HDID TEXT, INCP TEXT);
CREATE TABLE ActiveDataSide(_id INTEGER PRIMARY KEY AUTOINCREMENT, Specifications TEXT, EspeciallyWithChen TEXT, CruiseShop TEXT, ActingMatFeeName TEXT, ActingMatMoney TEXT, Img TEXT, OnlyValue TEXT, HDID TEXT, Promoters_Img TEXT);
CREATE TABLE ActiveData_Promoters(_id INTEGER PRIMARY KEY AUTOINCREMENT, AP002 TEXT, AP003 TEXT, AP004 TEXT, AP005 TEXT, UserName TEXT, StroId TEXT, CruiseShop TEXT, OnlyValue TEXT);
CREATE TABLE PositiveRatingActivities(_id INTEGER PRIMARY KEY AUTOINCREMENT, RedLine TEXT, PositiveRatingValues TEXT, TheActualScore TEXT, ShouldPay TEXT, Img TEXT, CruiseShop TEXT, OnlyValue TEXT, Cid TEXT, Cidstr TEXT, Types TEXT);
CREATE TABLE QualityInspection(_id INTEGER PRIMARY KEY AUTOINCREMENT, HXYZ TEXT, DFX TEXT, ZHDF TEXT, StroId TEXT, CruiseShop TEXT, OnlyValue TEXT, UserName TEXT);
CREATE TABLE CompetingGoods(_id INTEGER PRIMARY KEY AUTOINCREMENT, ClassID TEXT, Is_Related TEXT, StroId TEXT, CruiseShop TEXT, OnlyValue TEXT, UserName TEXT, Vendor TEXT);
CREATE TABLE CompetingGoodsInformatioNew(_id INTEGER PRIMARY KEY AUTOINCREMENT, Vendor TEXT, Brand TEXT, Taste TEXT, IsToPromote TEXT, StroId TEXT, CruiseShop TEXT, UserName TEXT, Time TEXT, OnlyValue TEXT, Evaluation TEXT);
CREATE TABLE SpecificationDetails(_id INTEGER PRIMARY KEY AUTOINCREMENT, Money TEXT, GramWeight TEXT, Faces TEXT, TheDateOfProduction TEXT, Img TEXT, CruiseShop TEXT, Code TEXT, S_Name TEXT, OnlyValue TEXT);
CREATE TABLE WhetherToPromote(_id INTEGER PRIMARY KEY AUTOINCREMENT, CompetingGoodsVendor TEXT, CompetingGoodsBrand TEXT, PromotionWay TEXT, Promotionstagename TEXT, NameOfGift TEXT, NumberPromoters TEXT, IsChen TEXT, evaluation TEXT, Img TEXT, CruiseShop TEXT, OnlyValue TEXT);
CREATE TABLE Innovation(_id INTEGER PRIMARY KEY AUTOINCREMENT, Vendor TEXT, PackingType TEXT, Pic TEXT, evaluation TEXT, Isguiugang TEXT, CruiseShop TEXT, UserName TEXT, ClassCode TEXT, OnlyValue TEXT, StorId TEXT, Is_Master TEXT);

-- vendors: MM004 '1' = offered in the pickers; MM005 '1' = held by the server ('2' marks a vendor added in the app)
INSERT INTO MANUFACTURERSMANTENANCE(MM002,MM003,MM004,MM005,MM006) VALUES
 ('MM00','本公司','0','1','admin'), ('MM01','甲食品','1','1','admin'), ('MM02','乙食品','1','1','admin');
-- brands: SM008 'N' = the company's own brands (activity picker); SM004 = vendor
INSERT INTO SERIESMAINTENANCE(SM002,SM003,SM004,SM005,SM008) VALUES
 ('SM01','经典系列','MM00','1','N'), ('SM02','劲爽系列','MM00','1','N'), ('SM11','甲牌桶面','MM01','1','Y'), ('SM12','甲牌袋面','MM01','1','Y'),
 ('SM21','乙牌桶面','MM02','1','Y'), ('SM22','乙牌袋面','MM02','1','Y');
-- tastes: SS006 = brand
INSERT INTO SERIES(SS002,SS003,SS004,SS005,SS006) VALUES
 ('SS01','红烧牛肉','MM00','1','SM01'), ('SS02','香辣牛肉','MM00','1','SM01'), ('SS03','酸菜','MM00','1','SM02'), ('SS04','老坛','MM00','1','SM02'),
 ('SS11','番茄','MM01','1','SM11'), ('SS12','鲜虾','MM01','1','SM11'), ('SS13','排骨','MM01','1','SM12'), ('SS14','海鲜','MM01','1','SM12'),
 ('SS21','麻辣','MM02','1','SM21'), ('SS22','酸辣','MM02','1','SM21'), ('SS23','葱香','MM02','1','SM22'), ('SS24','蘑菇','MM02','1','SM22');
INSERT INTO SPECIFICATIONS(SP002,SP003) VALUES ('SP01','桶装105g'), ('SP02','袋装120g'), ('SP03','五连包');
-- promotion ways: roots have WOP013 '0'; a YRL (manpower) way opens its children, a WRL way ends the pick; YSC = tasting
INSERT INTO WayOfPromotion(WOP001,WOP002,WOP004,WOP013) VALUES ('W1','常规推广','','0'), ('W2','特殊推广','','0'),
 ('W11','有人力推广','YRL','W1'), ('W12','无人力陈列','WRL','W1'), ('W111','试吃推广','YRL,YSC','W11'), ('W112','人员促销','YRL,WSC','W11'),
 ('W21','堆头推广','YRL','W2'), ('W22','海报推广','WRL','W2'), ('W211','堆头试吃','YRL,YSC','W21'), ('W212','堆头促销','YRL,WSC','W21');
-- PTT004: 1 stage type, 2 gift (PTT006 brand or ALL, PTT012 shop KSF022 or ALL), 3 special display, 4 innovation, 5 competing goods
INSERT INTO PromotionTableType(PTT002,PTT003,PTT004,PTT006,PTT012) VALUES ('PT11','标准促销台','1','ALL','ALL'), ('PT12','异形促销台','1','ALL','ALL'),
 ('PT21','赠碗','2','ALL','ALL'), ('PT22','赠勺','2','SM01','ALL'), ('PT23','赠杯','2','ALL','KA'), ('PT24','赠筷','2','SM02','ALL'),
 ('PT31','端架陈列','3','ALL','ALL'), ('PT32','地堆陈列','3','ALL','ALL'),
 ('QTYYCXCP','新品','4','ALL','ALL'), ('QTYYCYTG','推广','4','ALL','ALL'), ('QTYYCYSDH','生动化','4','ALL','ALL'),
 ('JPNEWS','竞品新品录入','5','ALL','ALL'), ('JPTGXX','竞品推广信息','5','ALL','ALL');
-- red-line groups: Model 5 for tasting (YSC) activities, 12 for the others (WSC)
INSERT INTO ScoreType(ID,Classification,Describe,Model) VALUES
 ('51','形象红线','仪容仪表','5'), ('52','服务红线','服务规范','5'), ('121','陈列红线','陈列规范','12'), ('122','纪律红线','出勤纪律','12');
-- FLid: a red-line group, 3 company check items, 4 company grades (CXSPZ, XDL), 6 YSC scores, 13 WSC scores
INSERT INTO ScoreTable(FLid,ScoreName,ScoreCode,Scorevalue,Standard,Sort) VALUES
 ('51','未穿工装','HX01','0','未按要求着装','1'), ('51','佩戴饰品','HX02','0','工作时佩戴饰品','2'),
 ('52','与顾客争执','HX03','0','服务中与顾客争执','1'), ('52','贬低竞品','HX04','0','宣传中贬低竞品','2'),
 ('121','陈列缺失','HX05','0','约定陈列缺失','1'), ('121','价签错误','HX06','0','价签与售价不符','2'),
 ('122','迟到早退','HX07','0','未按时到岗','1'), ('122','脱岗','HX08','0','工作时间离岗','2'),
 ('3','促销员未到岗','WDG','0','促销员未到岗','1'), ('3','物料缺失','WLQS','0','宣传物料缺失','2'),
 ('4','促销员评分','CXSPZ','40','促销员评分的四成','1'), ('4','执行力','XDL','30','执行公司执行力','2'), ('4','陈列执行','CLZX','30','陈列执行情况','3'),
 ('6','试吃引导','YS01','40','满分40分','1'), ('6','产品讲解','YS02','30','满分30分','2'), ('6','成交转化','YS03','30','满分30分','3'),
 ('13','陈列维护','WS01','50','满分50分','1'), ('13','价签规范','WS02','50','满分50分','2');
-- tasting products by brand (SSN003)
INSERT INTO SampleSurfaceName(SSN001,SSN002,SSN003) VALUES
 ('SSN01','红烧牛肉试吃装','SM01'), ('SSN02','香辣牛肉试吃装','SM01'), ('SSN03','酸菜试吃装','SM02'), ('SSN04','老坛试吃装','SM02');
