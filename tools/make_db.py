#!/usr/bin/env python3
"""Makes the app's assets: the bundled remote database (databases/icontrol.db), the TV-guide database
(databases/tv.db), the key and scene images (pics/...), and the brand service list with its logos
(brand/...). Python standard library, and java for tools/RenderWords.java, which renders the key images;
run from anywhere: python3 tools/make_db.py

icontrol.db is what RemoteSQLiteHelper copies over its "tailfun_data" on first run and LocalIrDb copies
to "local_irdb": the tables of RemoteSQLiteHelper.onUpgrade, user_version 332 (its DATABASE_VERSION),
one default scene, brands, machine types, one model per machine type with key positions for the four
"S" resolution levels of ScreenAdapter.getResolutionLevel (24-cell grid, size-4 keys, the vertical and
menu groups laid out as BaseKeyGroup places them), the test/match key types, voice tips, and a few
library remotes (ctr_source_type 0, ids of 20 chars or fewer as the official ones are).

IR values (tb_infrared.infraredValue) are the pattern the emitter plays: mark, space, mark, ... in
microseconds, each an unsigned 16-bit big-endian number, carrier in the freq column (38000). Plain keys
hold one NEC frame (9000/4500 header, 32 bits LSB first: address, ~address, command, ~command, 560 us
marks, 560/1690 us spaces, closing mark). The air conditioner's codes each hold the whole state in a
32-bit frame (4400/4400 header, same bit timing), with function type and remarks as
InfraredCodeBuilder and AirStateHelper read them (the remarks of a plain code name its protocol,
which LocalIrDb.getIRPName shows for a received signal): power codes 0 = on, 1 = off; mode codes per FanMode;
temperature codes per FanMode with the temperature in the remarks; fan codes per FanLevelMode. Its keys have
protocol 1: a library air conditioner whose codes are the protocol's states (protocol 0 is a learned, DIY one,
RemoteStateManager.airRemoteControlMode 3), so a spoken power request sets the power it names (SpeechFactory).

tv.db is what TvForenoticeDbHelper copies on first run: user_version 329, channels, provinces, cities,
providers and empty room-config and watch-record tables.
"""
import hashlib, os, sqlite3, struct, zlib

ROOT = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..')
ASSETS = os.path.join(ROOT, 'src/main/assets')
STAMP = '2026-01-01 08:00:00'


def uid(*parts):
    return hashlib.md5('/'.join(str(p) for p in parts).encode('utf-8')).hexdigest()


# ---------------------------------------------------------------- key types (KeyType codes)
K = dict(zero=0, one=1, two=2, three=3, four=4, five=5, six=6, seven=7, eight=8, nine=9, power=800,
         signal=801, information=802, look_back=803, mute=804, back=806, channel_up=807,
         channel_down=808, vol_up=809, vol_down=810, temp_up=811, temp_down=812, menu_ok=817,
         menu_up=818, menu_down=819, menu_left=820, menu_right=821, menu=822, menu_exit=823,
         forward=824, rewind=825, pause=826, stop=827, previous=828, next=829, mode=832,
         wind_amount=833, wind_horizontal=834, wind_vertical=835, head_shaking=836, wind_class=837,
         wind_velocity=838, open=839, title=840, shutter_one=852, air_sleep=873, air_time=876,
         pjt_signal=901, brightness=902, pc=903, home=1010, setting=1011, power_second=1800,
         base_round=-100, base_oval=-99, base_square=-98, base_oval_red=-97, base_oval_orange=-96,
         base_oval_yellow=-95, base_oval_green=-94, base_oval_blue=-93, memorykey=-90,
         Favorites=2001, Numbers=2002, Custom=2003)
DIGITS = ['one', 'two', 'three', 'four', 'five', 'six', 'seven', 'eight', 'nine', 'zero']
NAV = ['menu_up', 'menu_down', 'menu_left', 'menu_right', 'menu_ok']

# ---------------------------------------------------------------- machine types (MachineType codes)
TV, AC, FAN, PJT, STB, DVD, CAM, SWITCH, AMP, IPTV, BOX, OTHER = 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, -1
MACHINE_INFO = [(TV, '电视', 'TV'), (AC, '空调', 'Air conditioner'), (FAN, '风扇', 'Fan'),
                (PJT, '投影仪', 'Projector'), (STB, '机顶盒', 'Set-top box'), (DVD, 'DVD', 'DVD'),
                (CAM, '相机', 'Camera'), (SWITCH, '红外开关', 'IR switch'), (AMP, '功放', 'Amplifier'),
                (IPTV, 'IPTV', 'IPTV'), (BOX, '网络盒子', 'OTT box'), (OTHER, '其他', 'Other')]

# key types of each machine type (tb_keytype_ctrtype); the model of the type lays them out in this order. Favorites and
# Custom are no stored keys: DatabaseManager.fillDisableAndFeatureKeys adds them to each remote of the type. Custom ends
# the first row (menu follows the groups), so it is on the first screen at every ratio: its group is edit mode's delete
# area (RemoteLayout.findDeleteKeyGroup), and another screen's groups exist only once it is shown
KEYS = {
    TV: ['power', 'mute', 'signal', 'home', 'back', 'Custom', 'NAV', 'VOL', 'CH', 'menu'] + DIGITS + ['Favorites'],
    STB: ['power', 'mute', 'information', 'look_back', 'back', 'Custom', 'NAV', 'VOL', 'CH', 'menu'] + DIGITS + ['power_second', 'Favorites'],
    IPTV: ['power', 'mute', 'home', 'back', 'menu', 'NAV', 'VOL', 'CH'] + DIGITS,
    BOX: ['power', 'home', 'back', 'menu', 'setting', 'NAV', 'VOL'],
    DVD: ['power', 'open', 'title', 'menu', 'pause', 'stop', 'rewind', 'forward', 'previous', 'next', 'back', 'NAV', 'VOL'],
    PJT: ['power', 'pjt_signal', 'pc', 'brightness', 'menu', 'back', 'NAV', 'VOL'],
    AMP: ['power', 'mute', 'signal', 'previous', 'next', 'pause', 'VOL'],
    CAM: ['shutter_one'],
    SWITCH: ['power', 'brightness'],
    OTHER: ['base_round', 'base_oval', 'base_square', 'base_oval_red', 'base_oval_green', 'base_oval_yellow', 'base_oval_blue', 'Custom'],
    AC: ['power', 'mode', 'temp_up', 'temp_down', 'wind_amount', 'wind_vertical', 'air_sleep', 'air_time'],
    FAN: ['power', 'wind_velocity', 'head_shaking', 'wind_class', 'air_time'],
}
GROUPS = {'NAV': NAV, 'VOL': ['vol_up', 'vol_down'], 'CH': ['channel_up', 'channel_down']}


def flat(names):
    out = []
    for n in names:
        out += GROUPS.get(n, [n])
    return out


# auto-match test keys (tb_controller_epitome) and exact-match key order (tb_remote_match)
EPITOME = {TV: ['power', 'vol_up', 'channel_up', 'menu'], STB: ['power', 'vol_up', 'channel_up', 'menu_ok'],
           IPTV: ['power', 'vol_up', 'channel_up'], BOX: ['power', 'home', 'menu_ok'],
           DVD: ['power', 'open', 'pause'], PJT: ['power', 'pjt_signal', 'menu'], AMP: ['power', 'vol_up', 'mute'],
           AC: ['power', 'mode', 'temp_up'], FAN: ['power', 'wind_velocity', 'head_shaking'],
           CAM: ['shutter_one'], SWITCH: ['power']}
MATCH = {TV: ['power', 'vol_up', 'channel_up', 'mute', 'menu', 'menu_ok'],
         STB: ['power', 'channel_up', 'vol_up', 'menu_ok', 'back'], IPTV: ['power', 'channel_up', 'vol_up', 'menu_ok'],
         BOX: ['power', 'home', 'menu_ok', 'back'], DVD: ['power', 'open', 'pause', 'stop'],
         PJT: ['power', 'pjt_signal', 'menu'], AMP: ['power', 'vol_up', 'mute'], AC: ['power', 'mode', 'temp_up', 'wind_amount'],
         FAN: ['power', 'wind_velocity', 'head_shaking'], CAM: ['shutter_one'], SWITCH: ['power', 'brightness']}

# ---------------------------------------------------------------- models (tb_controller_model)
# ids named in the code: 3ec3.. and 5189.. (the TV and set-top models that onUpgrade moves old remotes
# to), c5c0.. (the air conditioner model RemoteChecks treats as one), 0c44.. (the camera model of
# WidgetSendHelper.isCamRemote)
MODELS = {TV: '3ec3b70802724cfe9e07a6ded347f9b7', STB: '5189c5925d534f8f860d1ff2291d02e7',
          AC: 'c5c0c5cbeb034a29834c43d70737f9b3', CAM: '0c44f1b8f45b11e2a2180992c2162883'}
for _t, _n, _e in MACHINE_INFO:
    MODELS.setdefault(_t, uid('model', _t))
# ScreenAdapter.getResolutionLevel: "S" + ratio; height of a screen in cells for each
LEVELS = {'S16:9': 28, 'S5:3': 24, 'S3:2': 22, 'S4:3': 18}

# ---------------------------------------------------------------- brands (tb_brand)
# (brand_cn, brand_tw, brand_en, pinyin, py, remarks); remarks name the machine types the way
# RemoteSQLiteHelper.queryLanguageBrands filters them
BRANDS = [('三星', '三星', 'Samsung', 'SANXING', 'SX', 'tv,dvd'), ('索尼', '索尼', 'Sony', 'SUONI', 'SN', 'tv,cam,amp,dvd'),
          ('海信', '海信', 'Hisense', 'HAIXIN', 'HX', 'tv,air'), ('华为', '華為', 'Huawei', 'HUAWEI', 'HW', 'stb,ipt,box'),
          ('中兴', '中興', 'ZTE', 'ZHONGXING', 'ZX', 'stb,ipt'), ('格力', '格力', 'Gree', 'GELI', 'GL', 'air'),
          ('美的', '美的', 'Midea', 'MEIDI', 'MD', 'air,fan'), ('海尔', '海爾', 'Haier', 'HAIER', 'HE', 'tv,air'),
          ('飞利浦', '飛利浦', 'Philips', 'FEILIPU', 'FLP', 'tv,dvd,light'), ('爱普生', '愛普生', 'Epson', 'AIPUSHENG', 'APS', 'pjt'),
          ('小米', '小米', 'Xiaomi', 'XIAOMI', 'XM', 'box,tv,fan'), ('雅马哈', '雅馬哈', 'Yamaha', 'YAMAHA', 'YMH', 'amp'),
          ('佳能', '佳能', 'Canon', 'JIANENG', 'JN', 'cam,pjt'), ('欧普', '歐普', 'Opple', 'OUPU', 'OP', 'light')]
# the air conditioner brand number com.ixtetro.test.MainActivity looks up
BRAND_NO = {'Gree': 'b900e623d49911e28cec932912dd2006'}
for _b in BRANDS:
    BRAND_NO.setdefault(_b[2], uid('brand', _b[2]))

# ---------------------------------------------------------------- library remotes
def stored_keys(kind):
    """A library TV's or box's keys: the type's up to menu (Custom is no stored key), then the digits."""
    return [k for k in flat(KEYS[kind][:10]) if k != 'Custom'] + DIGITS


# (id, brand, machine type, serial number, NEC address, used times, key names)
LIB = [('1001', 'Samsung', TV, 'BN59-01199F', 0x07, 90, stored_keys(TV)),
       ('1002', 'Sony', TV, 'RM-ED047', 0x01, 60, stored_keys(TV)),
       ('1101', 'Huawei', STB, 'EC6108V9', 0x48, 80, stored_keys(STB)),
       ('1102', 'ZTE', STB, 'ZXV10-B700', 0x22, 50, stored_keys(STB)),
       ('1301', 'Philips', DVD, 'DVP3680', 0x31, 20, ['power', 'open', 'pause', 'stop', 'rewind', 'forward', 'menu'] + NAV),
       ('1401', 'Epson', PJT, 'EB-C760X', 0x55, 15, ['power', 'pjt_signal', 'menu', 'back', 'pc'] + NAV),
       ('1501', 'Midea', FAN, 'FS40-13C', 0x60, 25, ['power', 'wind_velocity', 'head_shaking', 'wind_class']),
       ('1601', 'ZTE', IPTV, 'ZXV10-B860', 0x23, 30, ['power', 'mute', 'vol_up', 'vol_down', 'channel_up', 'channel_down', 'back'] + NAV + DIGITS),
       ('1701', 'Xiaomi', BOX, 'MDZ-16-AA', 0x6A, 35, ['power', 'home', 'back', 'menu', 'vol_up', 'vol_down'] + NAV),
       ('1801', 'Yamaha', AMP, 'RAV463', 0x7A, 10, ['power', 'mute', 'vol_up', 'vol_down', 'signal', 'pause']),
       ('1901', 'Canon', CAM, 'RC-6', 0x0C, 12, ['shutter_one']),
       ('2001', 'Opple', SWITCH, 'YK-01', 0x80, 8, ['power', 'brightness'])]
AC_REMOTE = ('1201', 'Gree', AC, 'YB0F2', 70)
AUTHOR = '11111111111111111111111111111111'   # User.defaultId, kept as a tb_user row for the searches


# ---------------------------------------------------------------- IR patterns
def pattern(header, data, nbits):
    durations = list(header)
    for i in range(nbits):
        durations += [560, 1690 if (data >> i) & 1 else 560]
    durations.append(560)
    return struct.pack('>%dH' % len(durations), *durations)


def nec(address, command):
    return pattern((9000, 4500), address | (~address & 0xFF) << 8 | command << 16 | (~command & 0xFF) << 24, 32)


def ac_frame(power, mode, temp, fan, swing=0):
    b1 = (1 if power else 0) | mode << 1 | fan << 4
    b2 = (temp - 16) | swing << 4
    b0 = 0x9E
    return pattern((4400, 4400), b0 | b1 << 8 | b2 << 16 | ((b0 + b1 + b2) & 0xFF) << 24, 32)


COMMAND = {n: i for i, n in enumerate(sorted(K))}


# ---------------------------------------------------------------- layout
# keys that KeyGroupSingle draws bigger than their size 4, and the cells a side they take: Favorites and memorykey
# 1.5 times, shutter_one 1.25 times
BIG = {'Favorites': 6, 'memorykey': 6, 'shutter_one': 5}


def layout(names, height):
    """[(key, row, column, screen)] for a 24-cell-wide grid of size-4 keys, each with the room it is drawn in;
    height cells per screen."""
    used, out, screen = set(), [], 1
    blocks = []
    for n in names:
        if n == 'NAV':
            blocks.append((14, 14, [('menu_up', 0, 0), ('menu_left', 0, 0), ('menu_down', 9, 0), ('menu_right', 0, 9), ('menu_ok', 4, 4)]))
        elif n in GROUPS:
            blocks.append((12, 4, [(GROUPS[n][0], 0, 0), (GROUPS[n][1], 8, 0)]))
        else:
            blocks.append((BIG.get(n, 4), BIG.get(n, 4), [(n, 0, 0)]))
    for h, w, parts in blocks:
        spot = None
        while spot is None:
            for r in range(0, height - h + 1, 4):
                for c in range(0, 24 - w + 1, 4):
                    if all((screen, rr, cc) not in used for rr in range(r, r + h) for cc in range(c, c + w)):
                        spot = (r, c)
                        break
                if spot:
                    break
            if spot is None:
                screen += 1
        for rr in range(spot[0], spot[0] + h):
            for cc in range(spot[1], spot[1] + w):
                used.add((screen, rr, cc))
        out += [(k, spot[0] + dr, spot[1] + dc, screen) for k, dr, dc in parts]
    return out


# ---------------------------------------------------------------- icontrol.db
SCHEMA = [
    "CREATE TABLE android_metadata (locale TEXT)",
    "CREATE TABLE tb_controller (id char(32) primary key,name nvarchar(50),style integer,displayImg_path varchar(50), backgroundImg_path varchar(50),displayText nvarchar(10),note nvarchar(200),lastUseTime varchar(20), usedTimes integer,createTime varchar(20),lastUpdateTime varchar(20),default_show integer,model_id char(32),machine_id char(32),mender_id char(32),author_id char(32),ctr_source_type integer,praise_times integer,criticize_times integer,diyResolution varchar(20),deleted integer, uploaded interger, pinyin varchar(50), app_version integer,langue integer default 0,uei integer default 0)",
    "CREATE TABLE tb_controller_model(id char(32) primary key, name nvarchar(50), machineType integer,style integer,backgroundImg_path nvarchar(50),default_show integer,modelType integer,model_layout nvarchar(50),isMultiModel integer,deleted integer, enName varchar(100),twName varchar(100));",
    "CREATE TABLE `tb_controller_epitome` ( `id` char(32) PRIMARY KEY NOT NULL,`machine_type` integer NOT NULL DEFAULT '1',`key_type` integer NOT NULL DEFAULT '1',`priority` integer NOT NULL DEFAULT '0');",
    "CREATE TABLE tb_dev_check_info (id char(32) primary key,guid char(36),adType integer,checkedTimes integer,lastCheckedTime varchar(50));",
    "CREATE TABLE tb_infrared(id char(32) primary key,key_id char(32),key_src_id char(32),keyType integer,functionType integer,infraredValue blob,priority integer,freq integer default 0,quality integer default 0,remarks nvarchar(20),note nvarchar(50))",
    "CREATE TABLE tb_key (id char(32) primary key,controller_id char(32),controller_src_id char(32),name nvarchar(20),keyType integer,displayText nvarchar(50),remarks nvarchar(50),protocol integer not null default 0);",
    "CREATE TABLE tb_key_position (id char(32) primary key,key_id char(32),row integer,column integer,screenNum integer,verOrHoz integer,size integer default 4,remarks nvarchar(10))",
    "CREATE TABLE tb_keytype_ctrtype(id char(32) primary key, keyType integer,ctrType integer);",
    "CREATE TABLE tb_machine (id char(32) primary key,machineType integer, brand_number varchar(50),serialnumber varchar(50),remarks varchar(100),deleted integer)",
    "CREATE TABLE tb_machine_info (id char(32) primary key,machine_type integer,typeName nvarchar(50),enTypeName varchar(50))",
    "CREATE TABLE tb_model_position (id char(32) primary key ,model_id char(32),keyType integer, row integer,column integer,screenNum integer,verOrHoz integer,size integer,resolution nvarchar(50), remarks nvarchar(10));",
    "CREATE TABLE tb_scene (id char(32) primary key,name nvarchar(50),displayImg_path varchar(50), displayText nvarchar(10),note nvarchar(50),lastUseTime varchar(20),usedTimes integer,default_show integer,isDefaultScene integer,display_index integer,isLocked_show integer);",
    "CREATE TABLE tb_scene_controller (id char(32) primary key, scene_id char(32),controller_id char(32),style integer);",
    "CREATE TABLE tb_user (id char(32) primary key, account varchar(50),email varchar(50),nickName varchar(20),password varchar(20),score integer,emailVerified integer,author_reference integer default 1,type integer default 0);",
    "CREATE TABLE `tb_brand` ( `id` integer  PRIMARY KEY AUTOINCREMENT,`brand_number` varchar(50) NOT NULL DEFAULT '', `brand_cn` varchar(100) NOT NULL DEFAULT '', `brand_tw` varchar(100) NOT NULL DEFAULT '', `brand_en` varchar(100) NOT NULL DEFAULT '', `brand_ja` varchar(100) NOT NULL DEFAULT '', `brand_other` varchar(100) NOT NULL DEFAULT '',`pinyin` varchar(100) NOT NULL DEFAULT '', `py` varchar(20) NOT NULL DEFAULT '', `remarks` varchar(100) NOT NULL DEFAULT '')",
    "CREATE TABLE `tb_brand_usage_statistics` (`id` integer primary key AUTOINCREMENT,`brand_number` VARCHAR(50) NOT NULL,`machine_type` integer NOT NULL DEFAULT -1);",
    "CREATE TABLE tb_zaza_volume_setting (id integer primary key autoincrement,volume integer default 100,device varchar(100),setting_type integer default 0);",
    "CREATE TABLE tb_voice_tip (id integer primary key AUTOINCREMENT,machineType integer,content nvarchar(100));",
    "CREATE TABLE `tb_sys_notice` (`id`  integer PRIMARY KEY AUTOINCREMENT,`notice_number`  VARCHAR(50) NOT NULL DEFAULT '',`name`  VARCHAR(50) NOT NULL DEFAULT '',`name_en`  VARCHAR(50) NOT NULL DEFAULT '',`begin_time`  VARCHAR(50) NOT NULL DEFAULT '',`end_time`  VARCHAR(50) NOT NULL DEFAULT '',`detail`  VARCHAR(1000) NOT NULL DEFAULT '',`detail_en`  VARCHAR(1000) NOT NULL DEFAULT '',`img`  BLOB NOT NULL,`link`  VARCHAR(500) NOT NULL DEFAULT '',`link_en`  VARCHAR(500) NOT NULL DEFAULT '',`remarks`  VARCHAR(500) NOT NULL DEFAULT '',`package_names`  VARCHAR(1000),`langue`  VARCHAR(50) NOT NULL DEFAULT '0',`deleted`  integer NOT NULL DEFAULT 0);",
    "CREATE TABLE `tb_remote_match` ( `id` integer primary key autoincrement,`machine_type` integer NOT NULL DEFAULT '1',`key_type` integer NOT NULL DEFAULT '1',`priority` integer NOT NULL DEFAULT '0');",
    "CREATE TABLE `tb_air_fan_layout` ( `id` integer primary key autoincrement,`controller_id`  char(32),`key_id`  char(32),`key_type` integer ,`row` integer,`column` integer,`size` integer);",
    "CREATE TABLE `tb_brand_used` ( `id` integer  PRIMARY KEY AUTOINCREMENT,`brand_number` varchar(50) NOT NULL DEFAULT '', `brand_cn` varchar(100) NOT NULL DEFAULT '', `brand_tw` varchar(100) NOT NULL DEFAULT '', `brand_en` varchar(100) NOT NULL DEFAULT '', `brand_ja` varchar(100) NOT NULL DEFAULT '', `brand_other` varchar(100) NOT NULL DEFAULT '',`pinyin` varchar(100) NOT NULL DEFAULT '', `py` varchar(20) NOT NULL DEFAULT '', `remarks` varchar(100) NOT NULL DEFAULT '')",
    "CREATE TABLE `tb_standard_remote` ( `id` integer primary key autoincrement,`controller_id`  char(32),`standard_id`  char(32),`map_id` integer);",
]

VOICE = {TV: ['打开电视', '关闭电视', '电视音量加', '电视音量减', '电视静音', '电视换到下一个频道', '电视换到上一个频道',
              '电视调到5频道', '打开电视菜单', '电视返回'],
         STB: ['打开机顶盒', '关闭机顶盒', '换到中央一套', '换到北京卫视', '换到湖南卫视', '换到东方卫视', '下一个频道',
               '上一个频道', '调到12频道', '机顶盒音量加', '机顶盒静音', '打开节目信息'],
         AC: ['打开空调', '关闭空调', '空调调到26度', '空调调到24度', '空调制冷', '空调制热', '空调除湿', '空调送风',
              '空调自动模式', '空调温度加', '空调温度减', '空调风速调高', '空调一小时后关机', '空调上下扫风'],
         FAN: ['打开风扇', '关闭风扇', '风扇摇头', '风扇风速加', '风扇换风类'],
         DVD: ['打开DVD', '关闭DVD', 'DVD暂停', 'DVD停止', 'DVD快进', 'DVD快退', 'DVD出仓'],
         PJT: ['打开投影仪', '关闭投影仪', '投影仪切换信号', '投影仪菜单'],
         IPTV: ['打开IPTV', 'IPTV下一个频道', 'IPTV音量加'],
         BOX: ['打开盒子', '盒子回到主页', '打开视频应用', '搜索电影'],
         AMP: ['打开功放', '功放音量加', '功放静音']}


def build_icontrol(path):
    if os.path.exists(path):
        os.remove(path)
    db = sqlite3.connect(path)
    db.execute('PRAGMA page_size=1024')
    for s in SCHEMA:
        db.execute(s)
    db.execute("INSERT INTO android_metadata VALUES ('en_US')")
    ins = lambda table, row: db.execute('INSERT INTO %s (%s) VALUES (%s)' % (
        table, ','.join('`%s`' % c for c in row), ','.join('?' * len(row))), list(row.values()))

    for t, name, en in MACHINE_INFO:
        ins('tb_machine_info', dict(id=uid('machine_info', t), machine_type=t, typeName=name, enTypeName=en))
    used_brands = {BRAND_NO[r[1]] for r in LIB} | {BRAND_NO[AC_REMOTE[1]]}
    for cn, tw, en, pinyin, py, remarks in BRANDS:
        row = dict(brand_number=BRAND_NO[en], brand_cn=cn, brand_tw=tw, brand_en=en, brand_ja=en, brand_other=en,
                   pinyin=pinyin, py=py, remarks=remarks)
        ins('tb_brand', row)
        if row['brand_number'] in used_brands:
            ins('tb_brand_used', row)
    ins('tb_user', dict(id=AUTHOR, account='', email='demo@sample.example', nickName='sample.example',
                        password='******', score=0, emailVerified=1, author_reference=1, type=0))
    ins('tb_scene', dict(id=uid('scene', 'livingroom'), name='客厅', displayImg_path='pics/scenes/livingroom.png',
                         displayText='客厅', note='', lastUseTime=STAMP, usedTimes=0, default_show=0,
                         isDefaultScene=1, display_index=0, isLocked_show=0))

    # machine types: key types, test keys, match keys, model and its positions
    for t, name, en in MACHINE_INFO:
        names = flat(KEYS[t])
        for n in names:
            ins('tb_keytype_ctrtype', dict(id='k%d.%d' % (t, K[n]), keyType=K[n], ctrType=t))
        for i, n in enumerate(EPITOME.get(t, [])):
            ins('tb_controller_epitome', dict(id='e%d.%d' % (t, K[n]), machine_type=t, key_type=K[n], priority=i + 1))
        for i, n in enumerate(MATCH.get(t, [])):
            ins('tb_remote_match', dict(machine_type=t, key_type=K[n], priority=i + 1))
        model = MODELS[t]
        ins('tb_controller_model', dict(id=model, name='标准' + name, machineType=t, style=0,
                                        backgroundImg_path='', default_show=0, modelType=0, model_layout='',
                                        isMultiModel=1 if t == AC else 0, deleted=0, enName=en + ' standard',
                                        twName='標準' + name))
        if t in (AC, FAN):
            continue   # air conditioner and fan screens are laid out by AirRemoteLayoutNew / FanRemoteLayout
        for level, height in LEVELS.items():
            for n, row, col, screen in layout(KEYS[t], height):
                ins('tb_model_position', dict(id='p%d.%s.%d' % (t, level[1:], K[n]), model_id=model, keyType=K[n], row=row,
                                              column=col, screenNum=screen, verOrHoz=0, size=4, resolution=level,
                                              remarks=''))

    def remote(rid, brand, t, serial, used, keys):
        machine = uid('machine', rid)
        ins('tb_machine', dict(id=machine, machineType=t, brand_number=BRAND_NO[brand], serialnumber=serial,
                               remarks='', deleted=0))
        type_name = dict((m[0], m[2]) for m in MACHINE_INFO)[t]
        ins('tb_controller', dict(id=rid, name='%s %s %s' % (brand, type_name, serial), style=0, displayImg_path='',
                                  backgroundImg_path='', displayText=brand, note='', lastUseTime=STAMP,
                                  usedTimes=used, createTime=STAMP, lastUpdateTime=STAMP, default_show=0,
                                  model_id=MODELS[t], machine_id=machine, mender_id='', author_id=AUTHOR,
                                  ctr_source_type=0, praise_times=0, criticize_times=0, diyResolution=None,
                                  deleted=0, uploaded=1, pinyin=brand.upper(), app_version=332, langue=0, uei=0))
        for n, codes in keys:
            key = '%s.%d' % (rid, K[n])
            ins('tb_key', dict(id=key, controller_id=rid, controller_src_id='', name=n, keyType=K[n], displayText='',
                               remarks='', protocol=1 if t == AC else 0))
            for i, (function, remarks, value) in enumerate(codes):
                ins('tb_infrared', dict(id='%s.%d' % (key, i), key_id=key, key_src_id='', keyType=K[n],
                                        functionType=function, infraredValue=value, priority=i, freq=38000,
                                        quality=0, remarks=remarks, note=''))

    for rid, brand, t, serial, address, used, names in LIB:
        remote(rid, brand, t, serial, used, [(n, [(0, 'NEC', nec(address, COMMAND[n]))]) for n in names])

    # the air conditioner: mode AUTO 0, WIND 1, DRY 2, HOT 3, COOL 4; fan LEVEL_1..3 = 0..2, AUTO 4
    temps = []
    for mode in (4, 3):
        temps += [(mode, str(t), ac_frame(1, mode, t, 4)) for t in range(16, 31)]
    temps += [(mode, '', ac_frame(1, mode, 26, 4)) for mode in (0, 2, 1)]
    ac_keys = [('power', [(0, '', ac_frame(1, 0, 26, 4)), (1, '', ac_frame(0, 0, 26, 4))]),
               ('mode', [(m, '', ac_frame(1, m, 26, 4)) for m in range(5)]),
               ('temp_up', temps), ('temp_down', temps),
               ('wind_amount', [(f, '', ac_frame(1, 4, 26, f)) for f in (4, 0, 1, 2)]),
               ('wind_vertical', [(0, '', ac_frame(1, 4, 26, 4, 1))])]
    rid, brand, t, serial, used = AC_REMOTE
    remote(rid, brand, t, serial, used, ac_keys)

    n = 0
    for t, tips in VOICE.items():
        for tip in tips:
            n += 1
            ins('tb_voice_tip', dict(id=n, machineType=t, content=tip))
    db.commit()
    db.execute('PRAGMA user_version=332')
    db.execute('VACUUM')
    db.close()
    return n


# ---------------------------------------------------------------- tv.db
TV_SCHEMA = [
    "CREATE TABLE android_metadata (locale TEXT)",
    "CREATE TABLE `tb_channel` (`id` INTEGER primary key autoincrement,`name` VARCHAR(100) NOT NULL DEFAULT '',`en_name` VARCHAR(100) NOT NULL DEFAULT '',`other_name` VARCHAR(100) NOT NULL DEFAULT '',`tv_id` integer NOT NULL DEFAULT 0,`logo_url` VARCHAR(100) NOT NULL DEFAULT '',`country_codes` VARCHAR(200) NOT NULL DEFAULT '',`sort_key` VARCHAR(100) NOT NULL DEFAULT '',`enable` integer NOT NULL DEFAULT 0\t,`priority` integer NOT NULL DEFAULT 0\t);",
    "CREATE TABLE `tb_channel_voice` (`id` INTEGER primary key autoincrement,`name` VARCHAR(100) NOT NULL DEFAULT '',`en_name` VARCHAR(100) NOT NULL DEFAULT '',`other_name` VARCHAR(100) NOT NULL DEFAULT '',`tv_id` integer NOT NULL DEFAULT 0,`logo_url` VARCHAR(100) NOT NULL DEFAULT '',`country_codes` VARCHAR(200) NOT NULL DEFAULT '',`sort_key` VARCHAR(100) NOT NULL DEFAULT '',`enable` integer NOT NULL DEFAULT 0\t,`priority` integer NOT NULL DEFAULT 0\t);",
    "CREATE TABLE `tb_province` (`id` INTEGER PRIMARY KEY AUTOINCREMENT,`province_id` INTEGER NOT NULL DEFAULT 0,`province_name`  VARCHAR(100) NOT NULL DEFAULT '',`py`  VARCHAR(100));",
    "CREATE TABLE `tb_city` (`id`  INTEGER PRIMARY KEY AUTOINCREMENT,`city_id`  INTEGER NOT NULL DEFAULT 0,`city_name`  VARCHAR(100) NOT NULL DEFAULT '',`province_id`  integer NOT NULL DEFAULT 0,`py`  VARCHAR(100));",
    # the tables below are made from the columns TvForenoticeDbHelper reads and writes
    "CREATE TABLE tb_tv_provider (id integer primary key, name varchar(100) NOT NULL DEFAULT '', custom integer NOT NULL DEFAULT 0)",
    "CREATE TABLE tb_city_provider (id integer primary key autoincrement, city_id integer NOT NULL DEFAULT 0, provider_id integer NOT NULL DEFAULT 0)",
    "CREATE TABLE tb_room_config (id integer primary key autoincrement, config_name varchar(100), province_id integer NOT NULL DEFAULT 0, city_id integer NOT NULL DEFAULT 0, provider_id integer NOT NULL DEFAULT 0, remote_id char(32), enable integer NOT NULL DEFAULT 0)",
    "CREATE TABLE tb_channel_num (id integer primary key autoincrement, channel_id integer NOT NULL DEFAULT 0, num integer NOT NULL DEFAULT 0, cfg_id integer NOT NULL DEFAULT 0, enable integer NOT NULL DEFAULT 1)",
    "CREATE TABLE tb_watch_rec (id integer primary key autoincrement, imei varchar(50), device varchar(100), channel_id integer NOT NULL DEFAULT 0, tvshow_id integer NOT NULL DEFAULT 0, pt varchar(20), et varchar(20), in_time varchar(20), out_time varchar(20))",
]
CHANNELS = [('CCTV-1 综合', 'CCTV-1', '中央一套', 'CCTV1', 10), ('CCTV-2 财经', 'CCTV-2', '中央二套', 'CCTV2', 9),
            ('CCTV-5 体育', 'CCTV-5', '中央五套', 'CCTV5', 8), ('CCTV-13 新闻', 'CCTV-13', '中央新闻', 'CCTV13', 7),
            ('北京卫视', 'BTV', '北京台', 'BEIJING', 0), ('东方卫视', 'Dragon TV', '东方台', 'DONGFANG', 0),
            ('湖南卫视', 'Hunan TV', '湖南台', 'HUNAN', 0), ('浙江卫视', 'Zhejiang TV', '浙江台', 'ZHEJIANG', 0)]
PROVINCES = [(1, '北京', 'BJ'), (2, '上海', 'SH'), (19, '广东', 'GD')]
CITIES = [(101, '北京', 1, 'BJ'), (201, '上海', 2, 'SH'), (1901, '广州', 19, 'GZ'), (1902, '深圳', 19, 'SZ')]
PROVIDERS = [(1, '歌华有线', [101]), (2, '东方有线', [201]), (3, '广东有线', [1901, 1902])]


def build_tv(path):
    if os.path.exists(path):
        os.remove(path)
    db = sqlite3.connect(path)
    db.execute('PRAGMA page_size=1024')
    for s in TV_SCHEMA:
        db.execute(s)
    db.execute("INSERT INTO android_metadata VALUES ('en_US')")
    for table in ('tb_channel', 'tb_channel_voice'):
        for i, (name, en, other, sort_key, priority) in enumerate(CHANNELS):
            db.execute('INSERT INTO %s (id,name,en_name,other_name,tv_id,logo_url,country_codes,sort_key,enable,priority)'
                       ' VALUES (?,?,?,?,?,?,?,?,?,?)' % table, (i + 1, name, en, other, i + 1, '', 'CN', sort_key, 1, priority))
    for pid, name, py in PROVINCES:
        db.execute('INSERT INTO tb_province (province_id,province_name,py) VALUES (?,?,?)', (pid, name, py))
    for cid, name, pid, py in CITIES:
        db.execute('INSERT INTO tb_city (city_id,city_name,province_id,py) VALUES (?,?,?,?)', (cid, name, pid, py))
    for pid, name, cities in PROVIDERS:
        db.execute('INSERT INTO tb_tv_provider (id,name,custom) VALUES (?,?,0)', (pid, name))
        for cid in cities:
            db.execute('INSERT INTO tb_city_provider (city_id,provider_id) VALUES (?,?)', (cid, pid))
    db.commit()
    db.execute('PRAGMA user_version=329')
    db.execute('VACUUM')
    db.close()


# ---------------------------------------------------------------- images
def png(path, w, h, shape, rgb):
    """Palette PNG, transparent background, one solid shape: circle, oval, rrect, rect."""
    def inside(x, y):
        u, v = (x + 0.5) / w * 2 - 1, (y + 0.5) / h * 2 - 1
        if shape in ('circle', 'oval'):
            return u * u + v * v <= 0.81
        if shape == 'rrect':
            r = min(w, h) / 2.0
            cx, cy = min(max(x + 0.5, r), w - r), min(max(y + 0.5, r), h - r)
            return (x + 0.5 - cx) ** 2 + (y + 0.5 - cy) ** 2 <= (r * 0.95) ** 2
        return True
    raw = b''.join(b'\x00' + bytes(1 if inside(x, y) else 0 for x in range(w)) for y in range(h))
    chunk = lambda kind, data: struct.pack('>I', len(data)) + kind + data + struct.pack('>I', zlib.crc32(kind + data) & 0xffffffff)
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'wb') as f:
        f.write(b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 3, 0, 0, 0))
                + chunk(b'PLTE', bytes((0, 0, 0) + tuple(rgb))) + chunk(b'tRNS', b'\x00\xff')
                + chunk(b'IDAT', zlib.compress(raw, 9)) + chunk(b'IEND', b''))


def jpeg(path, w, h, rgb_at):
    """Baseline JPEG of solid 8x8 blocks (DC only); rgb_at(block_x, block_y) gives each block's colour."""
    def seg(marker, data):
        return b'\xff' + bytes([marker]) + struct.pack('>H', len(data) + 2) + data
    dc_bits = [0, 1, 5, 1, 1, 1, 1, 1, 1, 0, 0, 0, 0, 0, 0, 0]
    codes, code, k = {}, 0, 0
    for length, count in enumerate(dc_bits, 1):
        for _ in range(count):
            codes[k] = (code, length)
            code, k = code + 1, k + 1
        code <<= 1
    bits = []
    put = lambda value, length: bits.extend((value >> (length - 1 - i)) & 1 for i in range(length))
    last = [0, 0, 0]
    for by in range((h + 7) // 8):
        for bx in range((w + 7) // 8):
            r, g, b = rgb_at(bx, by)
            ycc = (0.299 * r + 0.587 * g + 0.114 * b, 128 - 0.168736 * r - 0.331264 * g + 0.5 * b,
                   128 + 0.5 * r - 0.418688 * g - 0.081312 * b)
            for c in range(3):
                dc = int(round(ycc[c] - 128))   # 8 * (v - 128) over a quantiser of 8
                diff, last[c] = dc - last[c], dc
                size = abs(diff).bit_length()
                put(*codes[size])
                if size:
                    put(diff if diff > 0 else diff + (1 << size) - 1, size)
                put(0, 1)   # end of block (the AC table's only code)
    bits += [1] * (-len(bits) % 8)
    data = bytes(int(''.join(map(str, bits[i:i + 8])), 2) for i in range(0, len(bits), 8)).replace(b'\xff', b'\xff\x00')
    out = (b'\xff\xd8' + seg(0xE0, b'JFIF\x00\x01\x01\x00\x00\x01\x00\x01\x00\x00') + seg(0xDB, b'\x00' + bytes([8] * 64))
           + seg(0xC0, struct.pack('>BHHB', 8, h, w, 3) + b'\x01\x11\x00\x02\x11\x00\x03\x11\x00')
           + seg(0xC4, b'\x00' + bytes(dc_bits) + bytes(range(12)))
           + seg(0xC4, b'\x10' + bytes([1] + [0] * 15) + b'\x00')
           + seg(0xDA, b'\x03\x01\x00\x02\x00\x03\x00\x00\x3f\x00') + data + b'\xff\xd9')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'wb') as f:
        f.write(out)


SKINS = {'white': (200, 200, 200), 'black': (70, 70, 70), 'ocean': (40, 110, 176), 'sky': (126, 200, 240)}
COLORS = {'base_oval_red': (220, 50, 50), 'base_oval_orange': (240, 140, 30), 'base_oval_yellow': (235, 210, 40),
          'base_oval_green': (60, 170, 70), 'base_oval_blue': (50, 100, 220), 'base_oval_cyan': (40, 190, 200),
          'base_oval_purple': (140, 70, 190)}
# keys whose image carries text, by language (KeyImageLoader.loadKeyBitmap, BitmapManager.loadButtonBitmap)
TEXT_KEYS = {'title', 'mode', 'standard', 'screen', 'head_shaking', 'freeze', 'reset', 'video', 'subtitles',
             'sound_channel', 'language', 'wind_class', 'wind_velocity', 'wind_amount', 'menu', 'menu_exit'}
# all up and down keys share up.png and down.png; the group's background (bg_vol, bg_ch...) names them
ARROWS = {'temp_up': 'up', 'vol_up': 'up', 'd_zoom_up': 'up', 'channel_up': 'up',
          'temp_down': 'down', 'vol_down': 'down', 'd_zoom_down': 'down', 'channel_down': 'down'}
LOCALES = ['zh-rCN', 'zh-rTW', 'en-rUS']
SCENES = {'livingroom': (230, 160, 80), 'bedroom': (150, 120, 200), 'studyroom': (90, 160, 120),
          'kitchen': (220, 110, 90), 'diningroom': (200, 170, 60), 'kidsroom': (240, 140, 170), 'officeroom': (110, 140, 180)}
# kinds of key, told apart by colour and shape on every skin; a pressed key is its image brightened
# (KeyView.onTouch, BitmapHelper.brighten: x1.5), so fills are mid-tones under dark ink, which stays dark
KINDS = {'power': ('DC463C', 'circle'), 'digit': ('6E96DC', 'circle'), 'nav': ('5AB46E', 'circle'),
         'volch': ('E6A032', 'rrect'), 'air': ('46B4BE', 'rrect'), 'other': ('AA82D2', 'rrect')}
INK = '1E1E1E'
KIND_OF = {name: kind for kind, names in (
    ('power', 'power power_second'),
    ('digit', 'zero one two three four five six seven eight nine ten_plus digital'),
    ('nav', 'menu_up menu_down menu_left menu_right menu_ok menu menu_exit back home setting pop_menu top_menu top bottom'),
    ('volch', 'up down mute'),
    ('air', 'mode wind_amount wind_horizontal wind_vertical wind_class wind_velocity head_shaking auto cool_wind '
            'air_wind_direct air_light air_super air_sleep air_flash_air air_aid_hot air_time air_wet air_anion '
            'air_power_saving air_comfort air_temp_display air_quick_cool air_quick_hot')) for name in names.split()}
# the word on each key: the code's own (strings.xml KeyType_*, RemoteUtils.getKeyShortLabel's digits),
# shorter where a key has no room for it
STRING_OF = {'head_shaking': 'head_swing', 'pop_menu': 'popmenu'}
SHORT = dict(zip(DIGITS, '1234567890'), up='+', down='\u2212', menu_up='\u25b2', menu_down='\u25bc',
             menu_left='\u25c0', menu_right='\u25b6', continue_up='\u25b2\u25b2', continue_down='\u25bc\u25bc',
             continue_left='\u25c0\u25c0', continue_right='\u25b6\u25b6', previous='Prev', top_menu='Top menu',
             pop_menu='Pop-up', dual_screen='Dual', brightness='Bright', wind_amount='Fan', wind_velocity='Speed',
             wind_class='Wind', wind_horizontal='Swing \u2194', wind_vertical='Swing \u2195',
             air_flash_air='Fresh', air_temp_display='Display', air_quick_cool='Q-cool', air_quick_hot='Q-heat',
             air_aid_hot='Aux heat', subtitles='Subtitle', shutter_two='Shutter2', stb_previous='Page \u25b2',
             stb_next='Page \u25bc')
# keys whose word the code draws itself (KeyView: BitmapHelper.addMarkText): plain, in the skin's colour
PLAIN = {'base_round': 'circle', 'base_oval': 'oval', 'base_square': 'rrect', 'memorykey': 'circle',
         'memorykey_one': 'circle', 'memorykey_two': 'circle'}
# ScreenAdapter.getScaleRatio draws a key image at base cell / 180: a size-4 key's image is 180 px a side;
# the menu pad's keys (KeyGroupMenu) in its quarter cells of 45 px; group backgrounds as their groups
KEY = 180
SIZES = {'menu_up': (630, 225, 'oval'), 'menu_down': (630, 225, 'oval'), 'menu_left': (225, 630, 'oval'),
         'menu_right': (225, 630, 'oval'), 'menu_ok': (270, 270, 'circle'), 'base_oval': (180, 120, 'oval')}
GROUPS_BG = {'bg_vol': 'VOL', 'bg_ch': 'CH', 'bg_page': 'Page', 'bg_temp': 'Temp', 'bg_zoom': 'Zoom'}


def hexrgb(rgb):
    return '%02X%02X%02X' % tuple(rgb)


def ink_on(rgb):
    return INK if 0.2126 * rgb[0] + 0.7152 * rgb[1] + 0.0722 * rgb[2] > 120 else 'FFFFFF'


def build_images():
    """Every key type's image (KeyType), each with its word in its kind's colour, and the key groups'
    backgrounds in the skin's colour, rendered by tools/RenderWords.java in one run."""
    import re, subprocess
    pics = os.path.join(ASSETS, 'pics')
    with open(os.path.join(ROOT, 'src/main/java/com/ixtetro/icontrol/entity/remote/KeyType.java'), encoding='utf-8') as f:
        types = set(re.findall(r'^\s*(\w+)\(-?\d+', f.read(), re.M)) - {'UNDEFIND'}
    with open(os.path.join(ROOT, 'src/main/res/values/strings.xml'), encoding='utf-8') as f:
        strings = dict(re.findall(r'<string name="(KeyType_\w+)">([^<]*)</string>', f.read()))
    lines = []

    def image(path, w, h, fill, ink, shape, word=''):
        os.makedirs(os.path.dirname(path), exist_ok=True)
        lines.append(' '.join((path, str(w), str(h), fill, ink, shape, word)).rstrip())

    def key(path, name, skin_rgb):
        if name in PLAIN:
            w, h, shape = SIZES.get(name, (KEY, KEY, PLAIN[name]))
            return image(path, w, h, hexrgb(skin_rgb), ink_on(skin_rgb), shape)
        fill, shape = KINDS[KIND_OF.get(name, 'other')]
        w, h, shape = SIZES.get(name, (KEY, KEY, shape))
        word = SHORT.get(name) or strings.get('KeyType_' + STRING_OF.get(name, name), name)
        image(path, w, h, fill, INK, shape, word)

    for skin, rgb in SKINS.items():
        base = os.path.join(pics, 'skins', skin)
        for name in ('up', 'down'):
            key(os.path.join(base, name + '.png'), name, rgb)
        for name in sorted(types):
            if name in ARROWS or name in COLORS:
                continue
            if name in TEXT_KEYS or name in ('previous', 'next'):
                for loc in LOCALES:
                    file = ('stb_' + name) if name in ('previous', 'next') else name
                    key(os.path.join(base, loc, file + '.png'), file, rgb)
                if name in TEXT_KEYS:
                    continue
            key(os.path.join(base, name + '.png'), name, rgb)
        # key group backgrounds (KeyImageLoader.loadKeyGroupBgBitmap), shaped as the groups
        image(os.path.join(base, 'bg_menu.png'), 630, 630, hexrgb(rgb), ink_on(rgb), 'circle')
        image(os.path.join(base, 'bg_camera.png'), 450, 900, hexrgb(rgb), ink_on(rgb), 'oval')
        image(os.path.join(base, 'bg_cast.png'), 450, 180, hexrgb(rgb), ink_on(rgb), 'rrect')
        for loc in LOCALES:
            for name, word in GROUPS_BG.items():
                image(os.path.join(base, loc, name + '.png'), 180, 540, hexrgb(rgb), ink_on(rgb), 'rrect', word)
    for name, rgb in COLORS.items():
        image(os.path.join(pics, 'skins', 'colors', name + '.png'), 180, 120, hexrgb(rgb), INK, 'oval')
    subprocess.run(['java', os.path.join(ROOT, 'tools', 'RenderWords.java')], input='\n'.join(lines).encode('utf-8'),
                   check=True)
    for name, rgb in SCENES.items():
        png(os.path.join(pics, 'scenes', name + '.png'), 320, 180, 'rect', rgb)
    return len(lines) + len(SCENES)


# ---------------------------------------------------------------- brand service list and logos
SERVICE = ['Samsung', 'Sony', 'Gree', 'Huawei']


def build_brands():
    import json
    entries = []
    for cn, tw, en, pinyin, py, remarks in BRANDS:
        if en not in SERVICE:
            continue
        number = BRAND_NO[en]
        entries.append(dict(brand_name=cn, brand_number=number, company_name=en, email='service@example.com',
                            phone_number='400-000-0000', website='http://www.example.com', wechart=en))
        hue = int(number[:6], 16)
        colour = ((hue >> 16) & 0xFF, (hue >> 8) & 0xFF, hue & 0xFF)
        jpeg(os.path.join(ASSETS, 'brand', 'brandlogo', number + '.jpg'), 64, 64,
             lambda bx, by: colour if 1 <= bx <= 6 and 1 <= by <= 6 else (255, 255, 255))
    os.makedirs(os.path.join(ASSETS, 'brand'), exist_ok=True)
    with open(os.path.join(ASSETS, 'brand', 'brandservice.txt'), 'w', encoding='utf-8') as f:
        json.dump(entries, f, ensure_ascii=False, indent=1)
    return len(entries)


if __name__ == '__main__':
    os.makedirs(os.path.join(ASSETS, 'databases'), exist_ok=True)
    tips = build_icontrol(os.path.join(ASSETS, 'databases', 'icontrol.db'))
    build_tv(os.path.join(ASSETS, 'databases', 'tv.db'))
    images = build_images()
    brands = build_brands()
    for name in ('icontrol.db', 'tv.db'):
        print(name, os.path.getsize(os.path.join(ASSETS, 'databases', name)), 'bytes')
    print(tips, 'voice tips,', images, 'images,', brands, 'brand service entries')
