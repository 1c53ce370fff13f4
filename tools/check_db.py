#!/usr/bin/env python3
"""Checks the databases made by make_db.py against the code that reads them: runs every query of
RemoteSQLiteHelper, DatabaseManager, TvForenoticeDbHelper and LocalIrDb (dynamic ones in the shapes the
code builds, ? bound to plausible values; writes rolled back), and lists the column names that cursor
reads (getColumnIndex) and ContentValues writes (put) use but no table of that database has.
Run: python3 tools/check_db.py"""
import os, re, sqlite3, sys

ROOT = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..')
DBS = os.path.join(ROOT, 'src/main/assets/databases')
JAVA = os.path.join(ROOT, 'src/main/java')

# a library remote, one of its keys and the TV model; MID, BRAND... in the lists are looked up at run time
RID, KEYID, MODEL = '1001', '1001.800', '3ec3b70802724cfe9e07a6ded347f9b7'

ICONTROL = [
    # RemoteSQLiteHelper
    ("select * from tb_brand where (remarks like '%tv%'  and brand_cn is not null and brand_cn !='') or brand_number in(select brand_number from tb_machine where machineType=1) order by upper(pinyin)", []),
    ("select * from tb_brand where ((remarks like '%dvd%' or remarks like '%dc%' or remarks like '%cd%' or remarks like '%vcs%' or remarks like '%dv%') and brand_tw is not null and brand_tw !='') or brand_number in(select brand_number from tb_machine where machineType=6)  order by upper(pinyin)", []),
    ("select * from tb_brand where (remarks like '%air%'  and brand_en is not null and brand_en !='') or brand_number in(select brand_number from tb_machine where machineType=2)  order by brand_en,upper(pinyin) limit 1", []),
    ("select * from tb_brand where (1=1  and ((brand_en is not null and brand_en !='') or (brand_other is not null and brand_other !=''))) or brand_number in(select brand_number from tb_machine where machineType=-1)  order by brand_en,upper(pinyin),brand_other", []),
    ("select * from tb_brand where brand_number=?", ['BRAND']),
    ("select * from tb_brand_used where brand_number=?", ['BRAND']),
    ("select * from tb_key where controller_id in (?,?) order by controller_id", ['1001', '1002']),
    ("select * from tb_infrared where key_id in ('1001.800','1001.809')", []),
    ("select * from tb_key_position where key_id in ('1001.800','1001.809')", []),
    ("select * from tb_brand where brand_cn=? or brand_tw=? or brand_en=? or brand_other=?", ['格力'] * 4),
    ("select * from tb_machine where id=?", ['MID']),
    ("select * from tb_controller_model where id=?", [MODEL]),
    ("select * from tb_key where controller_id=?", [RID]),
    ("select * from tb_infrared where key_id in(select id from tb_key where controller_id='1001')", []),
    ("select * from tb_key_position where key_id in(select id from tb_key where controller_id='1001')", []),
    ("select count(1) as key_count from tb_key where controller_id = ?", [RID]),
    ("select * from tb_user where id=?", ['11111111111111111111111111111111']),
    ("select * from tb_brand_used", []),
    ("select key_type from tb_remote_match where machine_type = 1 and key_type not in (800,809) order by priority limit 1", []),
    ("select key_type from tb_remote_match where machine_type = 2 order by priority limit 1", []),
    ("select * from tb_voice_tip  where id = 37", []),
    ("select keyType from tb_keytype_ctrtype where ctrType = 5 order by keyType", []),
    ("select * from tb_controller where id in ('1001','1201')", []),
    ("select * from tb_machine where id in(select machine_id from tb_controller where id in ('1001','1201'));", []),
    ("delete from tb_sys_notice", []),
    ("INSERT INTO tb_sys_notice (name,name_en,notice_number,begin_time,end_time,detail,detail_en,img,link,link_en,langue,remarks,deleted,package_names) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
     ['n', 'n', '1', '2026-01-01 00:00:00', '2026-12-31 00:00:00', 'd', 'd', b'\x89PNG', 'http://example.com', 'http://example.com', '0', '', 0, '']),
    ("select * from tb_sys_notice", []),
    ("INSERT INTO tb_controller (id,name,pinyin,style,displayImg_path,backgroundImg_path,ctr_source_type,displayText,note,lastUseTime,usedTimes,createTime,lastUpdateTime,default_show,model_id,machine_id,author_id,praise_times,criticize_times,mender_id,diyResolution,uploaded,deleted,app_version,langue,uei) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
     ['abcdef0123456789abcdef0123456789', 'DIY', 'DIY', 1, 'pics/bgs/default_ctr_display.png', 'pics/bgs/default_ctr_bg.png', 2, 'DIY', '', '2026-01-01 08:00:00', 0, '2026-01-01 08:00:00', '2026-01-01 08:00:00', 0, MODEL, 'm', '0000000000000000000000000000000', 0, 0, '', 'S720x1280', 0, 0, 332, 0, 0]),
    ("INSERT INTO tb_machine (id,brand_number,machineType,serialnumber,remarks,deleted) VALUES (?,?,?,?,?,?)", ['m', 'BRAND', 1, 'X1', '', 0]),
    ("select id from tb_scene", []),
    ("INSERT INTO tb_scene (id,name,displayImg_path,displayText,note,isDefaultScene,lastUseTime,usedTimes,default_show,display_index) VALUES (?,?,?,?,?,?,?,?,?,?)",
     ['s2', '卧室', 'pics/scenes/bedroom.png', '卧室', '', 0, '2026-01-01 08:00:00', 0, 0, 1]),
    ("delete from tb_user where id=?", ['u1']),
    ("update tb_user set author_reference=1 where author_reference=0", []),
    ("INSERT INTO tb_user (account,email,password,nickName,score,emailVerified,id,author_reference,type) VALUES (?,?,?,?,?,?,?,?,?)", ['a', 'a@example.com', '******', 'a', 0, 1, 'u1', 0, 0]),
    ("UPDATE tb_controller SET name=?,pinyin=?,style=?,displayImg_path=?,backgroundImg_path=?,ctr_source_type=?,author_id=?,displayText=?,model_id=?,note=?,machine_id=?,usedTimes=?,lastUseTime=?,createTime=?,lastUpdateTime=?,default_show=?,mender_id=?,diyResolution=?,uploaded=?,deleted=?,app_version=?,uei=? WHERE id=?",
     ['n', 'N', 1, '', '', 2, 'u1', 'n', MODEL, '', 'm', 0, '', '', '', 0, 'u1', 'S720x1280', 0, 0, 332, 0, RID]),
    ("select * from tb_brand_usage_statistics where brand_number=? and machine_type=1", ['BRAND']),
    ("INSERT INTO tb_brand_usage_statistics (brand_number,machine_type) VALUES (?,?)", ['BRAND', 1]),
    ("update tb_controller set machine_id=? where machine_id=?", ['m2', 'MID']),
    ("delete from  tb_machine where id=?", ['MID']),
    ("select * from tb_scene_controller where scene_id=? and controller_id=?", ['SCENE', RID]),
    ("insert into tb_scene_controller (id,scene_id,controller_id,style) values (?,?,?,?)", ['sc1', 'SCENE', RID, 0]),
    ("update tb_scene_controller set controller_id=? where controller_id=?", ['x', RID]),
    ("delete from tb_air_fan_layout where controller_id = ?", ['1201']),
    ("insert into tb_air_fan_layout (controller_id,key_type,size,row,column,key_id) values (?,?,?,?,?,?)", ['1201', '800', '4', '1', '10', '1201.800']),
    ("select * from tb_controller where ctr_source_type = 2 and uploaded=0 and (mender_id=? or (author_id=? and (mender_id='' or mender_id is null))) order by ctr_source_type desc, pinyin asc,name desc", ['u1', 'u1']),
    ("select * from tb_machine where id in(select machine_id from tb_controller where ctr_source_type = 2)", []),
    ("select * from tb_machine", []),
    ("select * from tb_scene order by display_index ASC", []),
    ("delete from tb_infrared where key_id in(select id from tb_key where controller_id=?)", [RID]),
    ("delete from tb_key_position where key_id in(select id from tb_key where controller_id=?)", [RID]),
    ("delete from tb_key where controller_id=?", [RID]),
    ("select * from tb_scene_controller", []),
    ("INSERT INTO tb_key (id,controller_id,controller_src_id,name,keyType,displayText,remarks,protocol) VALUES (?,?,?,?,?,?,?,?)", ['k1', RID, '00000000000000000000000000000000', 'power', 800, '', '', 0]),
    ("INSERT INTO tb_infrared (id,key_id,key_src_id,keyType,functionType,infraredValue,priority,freq,quality,remarks,note) VALUES (?,?,?,?,?,?,?,?,?,?,?)", ['i1', 'k1', '', 800, 0, b'\x23\x28', 0, 38000, 0, '', '']),
    ("INSERT INTO tb_key_position (id,key_id,row,column,screenNum,verOrHoz,remarks,size) VALUES (?,?,?,?,?,?,?,?)", ['p1', 'k1', 0, 0, 1, 0, '', 4]),
    ("select * from tb_controller_model where id = ?", [MODEL]),
    ("select * from tb_controller where id in (select controller_id from tb_scene_controller)", []),
    ("select * from tb_controller where id=?", [RID]),
    ("select * from tb_user", []),
    ("delete from tb_infrared where key_id in (select id from tb_key where controller_id=? and keyType not in (815,816,-90))", [RID]),
    ("delete from tb_key where controller_id=? and keyType not in (815,816,-90)", [RID]),
    ("select * from tb_controller_model", []),
    ("delete from tb_controller where id=?", [RID]),
    ("delete from tb_key_position where key_id in (select id from tb_key where controller_id=?)", [RID]),
    ("update tb_controller set ctr_source_type=2,diyResolution=?,mender_id=? where id=?", ['S720x1280', '', RID]),
    ("select id,name,machine_id,author_id from tb_controller where (ctr_source_type!=0 or id in (select controller_id from tb_scene_controller)) and machine_id in (select id from tb_machine where machineType=1 or machineType=5 or machineType=10 or machineType=6) order by ctr_source_type desc, pinyin asc,name desc", []),
    ("select * from tb_key where controller_id in (select distinct controller_id from tb_scene_controller) order by controller_id,keyType", []),
    ("select * from tb_user where author_reference=0", []),
    ("select id from tb_controller where id=?", [RID]),
    ("select id from tb_key where controller_id=?", [RID]),
    ("select * from tb_brand where brand_cn = ? or brand_cn like ? order by brand_cn limit 1", ['北京', '%北京%']),
    ("select * from tb_controller where ctr_source_type=2 and mender_id='00000111112222233333444445555566'", []),
    ("select * from tb_keytype_ctrtype", []),
    ("update tb_key_position set size=4 where size=6 and key_id in(select id from tb_key where keyType in(818,819,820,821,852,-90))", []),
    # DatabaseManager
    ("SELECT tc.id,tc.note,tc.machine_id,tc.author_id,tc.usedTimes,tc.praise_times,tc.criticize_times,tbb.brand_cn||tbb.brand_tw||tbb.brand_en||tbb.brand_other||tbb.py||tbb.pinyin||tmi.typeName||tmi.enTypeName||tmc.serialnumber||tu.nickName AS full_name FROM tb_controller tc LEFT JOIN tb_user tu ON tc.author_id=tu.id INNER JOIN tb_machine tmc ON tc.machine_id = tmc.id INNER JOIN tb_brand tbb ON tmc.brand_number=tbb.brand_number INNER JOIN tb_machine_info tmi ON tmc.machineType=tmi.machine_type  group by tc.id having  full_name like ? and full_name like ?", ['%三星%', '%电视%'], 1),
    ("SELECT tc.id,tc.name,tc.note,tc.machine_id,tc.author_id,tc.usedTimes,tc.praise_times,tc.criticize_times,tc.uploaded,tc.ctr_source_type,tbb.brand_cn||tbb.brand_tw||tbb.brand_en||tbb.brand_other||tbb.py||tbb.pinyin||tmi.typeName||tmi.enTypeName||tmc.serialnumber||tu.nickName AS full_name FROM tb_controller tc LEFT JOIN tb_user tu ON tc.author_id=tu.id INNER JOIN tb_machine tmc ON tc.machine_id = tmc.id INNER JOIN tb_brand tbb ON tmc.brand_number=tbb.brand_number INNER JOIN tb_machine_info tmi ON tmc.machineType=tmi.machine_type  group by tc.id having  full_name like ? order by tc.ctr_source_type desc,tbb.pinyin,tmc.serialnumber,tc.praise_times desc limit 0,10", ['%Samsung%'], 1),
    ("select * from tb_controller where id in(select distinct controller_id from tb_key) and ctr_source_type=0 and machine_id in ( select id from tb_machine where machineType=1) order by usedTimes desc,ctr_source_type desc limit 0,10", [], 2),
    ("select * from tb_controller where id in(select distinct controller_id from tb_key) and ctr_source_type=0 and machine_id in ( select id from tb_machine where machineType=5 and brand_number in (?) and serialnumber like ?) order by usedTimes desc,ctr_source_type desc limit 0,10", ['BRAND_STB', '%EC%'], 1),
    ("select * from tb_controller where id in(select distinct controller_id from tb_key) and ctr_source_type=0 and machine_id in ( select id from tb_machine where brand_number not in (?)) order by usedTimes desc,ctr_source_type desc limit 10,10", ['BRAND']),
    ("select count(1) as matched_count from tb_controller where id in(select distinct controller_id from tb_key) and ctr_source_type=0 and machine_id in ( select id from tb_machine where machineType=1 and brand_number in (?))", ['BRAND']),
    ("select * from tb_key where controller_id in ('1001','1002') order by controller_id", []),
    ("select tk.* from tb_key tk inner join tb_controller_epitome tce on tk.keyType=tce.key_type where tce.machine_type=1 and tk.controller_id in ('1001','1002') order by tk.controller_id,tce.priority;", [], 8),
    ("select * from tb_model_position where model_id=? and resolution=?", [MODEL, 'S16:9'], 25),
    ("select * from tb_model_position where model_id=? and resolution=?", [MODEL, 'S4:3'], 25),
    ("delete from tb_scene_controller where controller_id=?", [RID]),
    ("delete from tb_zaza_volume_setting where device=? and setting_type=1", ['robolectric']),
    ("insert into tb_zaza_volume_setting(volume,device,setting_type) values (90,?,1)", ['robolectric']),
    ("delete from tb_brand where brand_number=?", ['BRAND']),
    ("update tb_machine set brand_number =? where id = ?", ['BRAND', 'MID']),
    ("delete from tb_scene_controller where scene_id=?", ['SCENE']),
    ("update tb_controller set usedTimes = usedTimes + 1, lastUseTime = ? where id = ?", ['2026-01-02 08:00:00', RID]),
    ("update tb_scene set name = ? where id = ?", ['书房', 'SCENE']),
    ("delete from tb_standard_remote where standard_id = ? and map_id = ?", ['std1', '1']),
    ("insert into tb_standard_remote (controller_id,standard_id,map_id) values (?,?,?)", [RID, 'std1', '1']),
    ("select * from tb_brand where brand_cn=? and brand_en=? ", ['三星', 'Samsung']),
    ("select * from tb_infrared where key_id in(select id from tb_key where controller_id in (select controller_id from tb_scene_controller)) order by key_id,priority,keyType,functionType asc,remarks", []),
    ("select * from tb_key_position where key_id in(select id from tb_key where controller_id in (select controller_id from tb_scene_controller))", []),
    ("select * from tb_machine where id in (select machine_id from tb_controller where id in(select controller_id from tb_scene_controller))", []),
    ("update tb_machine set serialnumber=? where id=?", ['X2', 'MID']),
    ("delete from tb_standard_remote where standard_id = ? and controller_id =? and map_id =?", ['std1', RID, '1']),
    ("select count(1) as remote_count from tb_scene_controller", []),
    ("select * from tb_remote_match where machine_type=2 order by priority", [], 4),
    ("select * from tb_controller_model where machineType = 1 and modelType!=-1 order by modelType asc", [], 1),
    ("select * from tb_dev_check_info where guid=?", ['g']),
    ("select distinct keyType from tb_keytype_ctrtype order by keyType", []),
    ("delete from tb_key where id = ?", [KEYID]),
    ("delete from tb_infrared where key_id = ?", [KEYID]),
    ("update tb_controller set uploaded=1 where id=?", [RID]),
    ("update tb_dev_check_info set checkedTimes=1, lastCheckedTime=1767254400000 where guid=?", ['g']),
    ("select * from tb_controller_epitome where machine_type=2 order by priority", [], 3),
    ("select * from tb_dev_check_info where adType=0", []),
    ("select * from tb_controller where author_id = '0000000000000000000000000000000'", []),
    ("select distinct * from tb_machine where id in (select machine_id from tb_controller where author_id = '0000000000000000000000000000000')", []),
    ("update tb_air_fan_layout set controller_id=? where controller_id=?", ['x', RID]),
    ("delete from tb_machine where id =?", ['MID']),
    ("delete from tb_controller where id =?", [RID]),
    ("select id from tb_controller where id=? and ( ctr_source_type=0 or ctr_source_type=1 or ( ctr_source_type=2 and uploaded=1))", [RID], 1),
    ("delete from tb_scene", []),
    ("select distinct tk.id,tk.controller_id,tk.controller_src_id,tk.name,tk.keyType,tk.displayText,tk.remarks,tk.protocol from tb_key tk inner join tb_controller_epitome tce on tk.keyType=tce.key_type where tce.machine_type in (select machineType from tb_machine where id in (select machine_id from tb_controller where  id = ?)) and tk.controller_id = ? order by tk.controller_id,tce.priority;", ['1201', '1201'], 3),
    ("select * from tb_air_fan_layout where controller_id =?", ['1201']),
    ("select distinct id from tb_controller where (app_version<0 and machine_id in (select id from tb_machine where machineType=2)) or id in(select controller_id from tb_key where protocol>0)", [], 0),
    ("select * from tb_standard_remote where standard_id =?", ['std1']),
    ("select * from tb_standard_remote", []),
    ("SELECT tc.id,tc.note,tc.machine_id,tc.author_id,tc.usedTimes,tc.praise_times,tc.criticize_times,tbb.brand_cn||tbb.brand_tw||tbb.brand_en||tbb.brand_other||tbb.py||tbb.pinyin||tmi.typeName||tmi.enTypeName||tmc.serialnumber||tu.nickName AS full_name FROM tb_controller tc LEFT JOIN tb_user tu ON tc.author_id=tu.id INNER JOIN tb_machine tmc ON tc.machine_id = tmc.id INNER JOIN tb_brand tbb ON tmc.brand_number=tbb.brand_number INNER JOIN tb_machine_info tmi ON tmc.machineType=tmi.machine_type  group by tc.id", [], 2),
    ("SELECT tc.id,tc.name,tc.note,tc.machine_id,tc.author_id,tc.usedTimes,tc.praise_times,tc.criticize_times,tc.uploaded,tc.ctr_source_type,tbb.brand_cn||tbb.brand_tw||tbb.brand_en||tbb.brand_other||tbb.py||tbb.pinyin||tmi.typeName||tmi.enTypeName||tmc.serialnumber||tu.nickName AS full_name FROM tb_controller tc LEFT JOIN tb_user tu ON tc.author_id=tu.id INNER JOIN tb_machine tmc ON tc.machine_id = tmc.id INNER JOIN tb_brand tbb ON tmc.brand_number=tbb.brand_number INNER JOIN tb_machine_info tmi ON tmc.machineType=tmi.machine_type  group by tc.id order by tc.ctr_source_type desc,tbb.pinyin,tmc.serialnumber,tc.praise_times desc limit 0,10", [], 2),
    ("select * from tb_machine where machineType=1 and serialnumber=? and brand_number = ? and remarks=?", ['X1', 'BRAND', '']),
    ("delete from tb_scene where id='s2'", []),
    ("select * from tb_controller where ctr_source_type=2 and author_id='0000000000000000000000000000000' and machine_id in ( select id from tb_machine where brand_number=? and serialnumber=? and machineType=1)", ['BRAND', 'X1']),
    ("select * from tb_controller where ctr_source_type=2 and (author_id='0000000000000000000000000000000' or author_id=?) and machine_id in ( select id from tb_machine where brand_number=? and serialnumber=? and machineType=-1 and remarks=?)", ['u1', 'BRAND', 'X1', '']),
    ("delete from tb_scene_controller where scene_id='s2' and controller_id='1001'", []),
    ("update tb_scene_controller set style=1 where scene_id='s2' and controller_id='1001'", []),
    ("UPDATE tb_controller SET name=?,mender_id=?,author_id=? WHERE id=?", ['n', '', 'u1', RID]),
    ("update tb_standard_remote set controller_id='x' where controller_id='1001'", []),
    ("select * from tb_zaza_volume_setting where device='robolectric' order by setting_type desc", []),
    # LocalIrDb (getIRPName: rawQuery binds the length as text, hence the cast)
    ("select ti.infraredValue, ti.remarks from tb_infrared ti inner join tb_key tk on ti.key_id=tk.id inner join tb_controller tc on tk.controller_id=tc.id inner join tb_machine tm on tc.machine_id=tm.id where tm.machineType=? and length(ti.infraredValue)=cast(? as integer)", ['1', '134'], 1),
    ("select * from tb_brand where brand_number=? order by upper(pinyin)", ['BRAND'], 1),
    ("select * from tb_infrared where key_id=? order by priority", ['1201.811'], 33),
    ("select tk.* from tb_key tk inner join tb_controller_epitome tce on tk.keyType=tce.key_type where tce.machine_type=? and tk.controller_id=? order by tce.priority", ['1', '1001'], 4),
    ("select count(*) from tb_controller tc inner join tb_machine tm on tc.machine_id=tm.id where tc.id in (select controller_id from tb_key) and tc.id not in (select controller_id from tb_key where protocol>0) and tm.machineType=? and tm.brand_number in (?) and tm.serialnumber like ?", ['2', 'BRAND_AC', '%Y%'], 1),
    ("select tc.* from tb_controller tc inner join tb_machine tm on tc.machine_id=tm.id where tc.id in (select controller_id from tb_key) and tc.id not in (select controller_id from tb_key where protocol>0) and tm.machineType=? order by tc.usedTimes desc, tc.id limit ? offset ?", ['1', '10', '0'], 2),
    ("select tc.* from tb_controller tc inner join tb_machine tm on tc.machine_id=tm.id where tm.brand_number=? and tc.id in (select controller_id from tb_key where protocol>0) order by tc.usedTimes desc", ['BRAND_AC'], 0),
    ("select tc.* from tb_controller tc inner join tb_machine tm on tc.machine_id=tm.id where tm.brand_number=? and tc.id in (select controller_id from tb_key) order by tc.usedTimes desc", ['BRAND_AC'], 1),
    ("select tk.keyType, ti.infraredValue from tb_key tk inner join tb_infrared ti on ti.key_id=tk.id where tk.controller_id=?", ['1001']),
    ("select tc.* from tb_controller tc inner join tb_machine tm on tc.machine_id=tm.id where tm.machineType=? and tc.id in (select controller_id from tb_key where keyType=?) and tm.brand_number in (?) order by tc.usedTimes desc, tc.id", ['5', '817', 'BRAND_STB'], 1),
    ("select * from tb_key where controller_id=? and keyType=?", ['1001', '809'], 1),
    ("select tc.id from tb_controller tc inner join tb_machine tm on tc.machine_id=tm.id where tm.machineType=? and tm.brand_number=?", ['1', 'BRAND'], 1),
    ("select count(*) from tb_controller tc inner join tb_machine tm on tc.machine_id=tm.id inner join tb_brand tb on tm.brand_number=tb.brand_number left join tb_machine_info tmi on tm.machineType=tmi.machine_type where tc.id in (select controller_id from tb_key) and (ifnull(tb.brand_cn,'')||ifnull(tb.brand_tw,'')||ifnull(tb.brand_en,'')||ifnull(tb.brand_other,'')||ifnull(tb.py,'')||ifnull(tb.pinyin,'')||ifnull(tmi.typeName,'')||ifnull(tmi.enTypeName,'')||ifnull(tm.serialnumber,'')||ifnull(tc.name,'')) like ?", ['%格力%']),
    ("select * from tb_brand where brand_number in (select brand_number from tb_machine where machineType=?) order by upper(pinyin)", ['2'], 1),
    ("select * from tb_machine_info order by machine_type", [], 12),
    ("select * from tb_machine_info where machine_type=? order by machine_type", ['5'], 1),
    ("DELETE FROM tb_infrared WHERE key_id in (select id from tb_key where controller_id=?)", [RID]),
]

TVDB = [
    ("select * from tb_channel_voice", []),
    ("select * from tb_province where province_id=19", [], 1),
    ("select * from tb_tv_provider where id in (select provider_id from tb_city_provider where city_id=1902)", [], 1),
    ("select * from tb_channel_num where cfg_id=1", []),
    ("select max(id) as max_id from tb_tv_provider", []),
    ("select * from tb_watch_rec where out_time is null or out_time=''", []),
    ("select * from tb_city where 1=1  and city_name like ? and city_name like ? and province_id in (select province_id from tb_province where 1=1  and province_name like ? and province_name like ?)", ['%广%', '%州%', '%广%', '%东%'], 1),
    ("select * from tb_city where province_id=19 order by py", [], 2),
    ("select * from tb_channel_voice  where name like ? or other_name like ? or en_name like ? ;", ['%湖南%'] * 3, 1),
    ("select * from tb_tv_provider where id=3", [], 1),
    ("INSERT INTO tb_tv_provider (id,name,custom) VALUES (?,?,?)", [4, '自定义', 1]),
    ("INSERT INTO tb_city_provider (city_id,provider_id) VALUES (?,?)", [101, 4]),
    ("INSERT INTO tb_room_config (config_name,province_id,city_id,provider_id,remote_id,enable) VALUES (?,?,?,?,?,?)", ['客厅', 1, 101, 1, '1101', 1]),
    ("INSERT INTO tb_channel_num (channel_id,num,cfg_id,enable) VALUES (?,?,?,?)", [1, 1, 1, 1]),
    ("INSERT INTO tb_watch_rec (imei,device,channel_id,tvshow_id,pt,et,in_time) VALUES (?,?,?,?,?,?,?)", ['0', 'robolectric', 1, 7, '2026-01-01 08:00:00', '2026-01-01 09:00:00', '2026-01-01 08:10:00']),
    ("UPDATE tb_watch_rec SET imei=?,device=?,channel_id=?,tvshow_id=?,pt=?,et=?,in_time=?,out_time=? WHERE id=?", ['0', 'd', 1, 7, '', '', '', '2026-01-01 08:30:00', '1']),
    ("select * from tb_room_config where remote_id=?", ['1101']),
    ("select * from tb_channel order by priority desc,sort_key,id", [], 8),
    ("delete from tb_room_config where id=1", []),
    ("delete from tb_channel_num where cfg_id=1", []),
    ("select * from tb_room_config", []),
    ("select * from tb_watch_rec where out_time is not null and out_time!=''", []),
    ("select * from tb_province", [], 3),
    ("select * from tb_city", [], 4),
    ("update tb_room_config set enable=0 where enable=1", []),
    ("update tb_room_config set enable=1 where id=1", []),
    ("delete from tb_room_config", []),
    ("delete from tb_channel_num", []),
    ("select * from tb_province order by py", [], 3),
    ("delete from tb_watch_rec where out_time is not null and out_time!=''", []),
]


def run(path, queries, subst):
    db = sqlite3.connect(path)
    failures = 0
    for q in queries:
        sql, args = q[0], [subst.get(a, a) if isinstance(a, str) else a for a in q[1]]
        want = q[2] if len(q) > 2 else None
        db.execute('SAVEPOINT s')
        try:
            rows = db.execute(sql, args).fetchall()
            if want is not None and len(rows) < want:
                failures += 1
                print('FEW ROWS (%d < %d): %s' % (len(rows), want, sql[:150]))
        except sqlite3.Error as e:
            failures += 1
            print('ERROR %s: %s' % (e, sql[:150]))
        db.execute('ROLLBACK TO s')
        db.execute('RELEASE s')
    db.close()
    print('%s: %d queries, %d failed' % (os.path.basename(path), len(queries), failures))
    return failures


def columns(path):
    db = sqlite3.connect(path)
    cols = set()
    for (t,) in db.execute("select name from sqlite_master where type='table'"):
        cols |= {r[1] for r in db.execute('pragma table_info(`%s`)' % t)}
    db.close()
    return cols


def names_used(files):
    """(file, line, name) of every getColumnIndex("x") and ContentValues put("x", ...)."""
    out = []
    for f in files:
        text = open(os.path.join(JAVA, f), encoding='utf-8').read().split('\n')
        for i, line in enumerate(text, 1):
            for m in re.finditer(r'getColumnIndex\(\s*"([^"]*)"|\b(?:cv|values\d?|irValues|map|props|provider_values|relation_values|num_values|brand_values|mv|bv|iv|kv)\.put\(\s*"([^"]*)"', line):
                out.append((f, i, m.group(1) if m.group(1) is not None else m.group(2)))
    return out


if __name__ == '__main__':
    icontrol, tv = os.path.join(DBS, 'icontrol.db'), os.path.join(DBS, 'tv.db')
    db = sqlite3.connect(icontrol)
    subst = {'MID': db.execute("select machine_id from tb_controller where id='1001'").fetchone()[0],
             'BRAND': db.execute("select brand_number from tb_brand where brand_en='Samsung'").fetchone()[0],
             'BRAND_STB': db.execute("select brand_number from tb_brand where brand_en='Huawei'").fetchone()[0],
             'BRAND_AC': db.execute("select brand_number from tb_brand where brand_en='Gree'").fetchone()[0],
             'SCENE': db.execute("select id from tb_scene").fetchone()[0]}
    db.close()
    bad = run(icontrol, ICONTROL, subst) + run(tv, TVDB, {})
    derived = {'key_count', 'remote_count', 'matched_count', 'max_id', 'full_name'}
    for path, files in ((icontrol, ['com/elnotra/database/RemoteSQLiteHelper.java', 'com/elnotra/database/DatabaseManager.java',
                                    'com/ixtetro/icontrol/net/LocalIrDb.java']),
                        (tv, ['com/elnotra/database/TvForenoticeDbHelper.java'])):
        cols = columns(path) | derived
        for f, line, name in names_used(files):
            if name not in cols and not (f.endswith('DatabaseManager.java') and name in columns(tv)) \
                    and not (f.endswith('RemoteSQLiteHelper.java') and name in ('author_name', 'brand')):
                print('COLUMN %r not in %s: %s:%d' % (name, os.path.basename(path), f.split('/')[-1], line))
    sys.exit(1 if bad else 0)
