#!/usr/bin/env python3
"""Writes the animation-list drawables (ANIMS, frames from the given names) and a state list
for each selector_* drawable, then a small solid PNG placeholder (res/drawable/<name>.png) for every drawable the code
(R.drawable.x) or a resource file (@drawable/x) names and that has no file yet. Colour: a hue
from the name without its state word, so the states of one control share a hue, and a lightness
from the state word (pressed/selected/on darker, disabled/off paler); a RINGS picture is its ring or disc
alone. Then the words: each drawable of WORDS, which the code puts on a control, and each word_* picture a layout
gives an image-only control, is rendered by tools/RenderWords.java as its word on a shape in the colour of its kind."""
import glob, hashlib, html, os, re, struct, subprocess, zlib, colorsys

ROOT = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..')
RES = os.path.join(ROOT, 'src/main/res')
STATES = [(r'(pressed|press|_down|_p|_click|_clicked|_touch)', 0.30),
          (r'(selected|select|_sel|_checked|_check|_on|_focus|_focused|_hover|_light)', 0.38),
          (r'(disable|disabled|_dis|_off|_unselect|_unselected|_unchecked|_gray|_grey)', 0.80),
          (r'(normal|_nor|_n|_default|_un)', 0.55)]

def png(path, rgb, size=32, ring=None):
    """A square with an edge; or, given a ring (centre x, y, outer and inner radius, lowest row), that ring alone (a
    disc when inner is 0) down to that row, on a clear square."""
    edge = tuple(max(0, c - 60) for c in rgb)
    rows = b''
    for y in range(size):
        row = b'\x00'
        for x in range(size):
            if ring:
                row += bytes(rgb + (255,) if ring[3] ** 2 <= (x - ring[0]) ** 2 + (y - ring[1]) ** 2 <= ring[2] ** 2
                             and y <= ring[4] else (0,) * 4)
            else:
                row += bytes(edge if x in (0, size - 1) or y in (0, size - 1) else rgb)
        rows += row
    def chunk(kind, data):
        return struct.pack('>I', len(data)) + kind + data + struct.pack('>I', zlib.crc32(kind + data) & 0xffffffff)
    with open(path, 'wb') as f:
        f.write(b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', size, size, 8, 6 if ring else 2, 0, 0, 0))
                + chunk(b'IDAT', zlib.compress(rows)) + chunk(b'IEND', b''))

def colour(name):
    light = 0.5
    stem = name
    for pat, l in STATES:
        m = re.search(pat + r'(?=_|$|\d)', name)
        if m:
            light = l
            stem = name[:m.start()] + name[m.end():]
            break
    if re.search(r'^(bg|background)|_bg(_|$)', name):
        # a background is pale, the black skin's (and a dark one) dark, under light keys and text
        if re.search(r'_(black|dark)', name):
            light *= 0.3
        else:
            light = max(light, 0.85) if light >= 0.5 else light + 0.35
    hue = int(hashlib.md5(stem.encode()).hexdigest()[:4], 16) / 65536.0
    return tuple(int(c * 255) for c in colorsys.hls_to_rgb(hue, light, 0.6))

ANIMS = {  # animation-list drawables the code starts (AnimationDrawable casts) -> frames
    'anim_ir_wave': ['img_wave_%d' % i for i in range(1, 5)],
    'anim_loading': ['img_loading_1', 'img_loading_2'],
    'anim_open_gsm': ['img_open_gsm%d' % i for i in range(1, 6)],
    'anim_open_wifi': ['img_open_wifi%d' % i for i in range(1, 5)],
    'img_anim_devices': ['img_device_tv', 'img_device_air_condition', 'img_device_stb', 'img_device_projector'],
    'img_anim_downloading': ['img_downloading_%d' % i for i in range(1, 5)],
    'img_anim_phone': ['img_anim_ir_wave%d' % i for i in range(1, 13)],
    'img_anim_relayout_delete_notice_black': ['img_relayout_delete_black_1', 'img_relayout_delete_black_2'],
    'img_anim_relayout_delete_notice_white': ['img_relayout_delete_white_1', 'img_relayout_delete_white_2'],
    'img_anim_wind_amount': ['wind_amount_black_one', 'wind_amount_black_two', 'wind_amount_black_three',
                             'wind_amount_black_four', 'wind_amount_black_five'],
    'img_anim_wind_direction': ['wind_vertical_black', 'wind_horizontal_black'],
    's_fn_anim': ['img_animation_blue_light_%d' % i for i in range(1, 4)],
}


def anim(path, frames):
    with open(path, 'w') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<animation-list xmlns:android="http://schemas.android.com/apk/res/android"\n'
                '    android:oneshot="false">\n')
        for fr in frames:
            f.write('    <item android:drawable="@drawable/%s" android:duration="200" />\n' % fr)
        f.write('</animation-list>\n')


def selector(path, name):
    """Pressed, selected/checked, disabled and normal states in four colours of one hue."""
    with open(path, 'w') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<selector xmlns:android="http://schemas.android.com/apk/res/android">\n')
        for state, word in (('android:state_pressed="true"', 'pressed'), ('android:state_selected="true"', 'selected'),
                            ('android:state_checked="true"', 'checked'), ('android:state_enabled="false"', 'disabled'),
                            ('', 'normal')):
            rgb = colour(name.replace('selector', word))
            if word == 'normal' and 'list_item' in name:
                f.write('    <item android:drawable="@android:color/transparent" />\n')
                continue
            f.write('    <item %s>\n        <shape android:shape="rectangle">\n            <solid android:color="#%02X%02X%02X" />\n'
                    '            <corners android:radius="4dp" />\n            <size android:width="32dp" android:height="32dp" />\n'
                    '        </shape>\n    </item>\n' % ((state,) + rgb))
        f.write('</selector>\n')


KINDS = {'power': 'C62828', 'nav': '1565C0', 'level': '2E7D32', 'menu': '6A1B9A', 'air': 'EF6C00', 'media': '00838F',
         'on': '2E7D32', 'off': '9E9E9E', 'stop': 'C62828', 'none': 'D9D9D9', 'digit': 'FAFAFA'}
WORDS = {  # drawables the code puts on a control: the word each carries and its kind (a colour; None: the name's)
    'icon_toggle_checked': ('On', 'on'), 'icon_toggle_uncheck': ('Off', 'off'), 'checkbox_checked': ('Yes', 'on'),
    'checkbox_uncheck': ('No', 'off'), 'selector_choose_yes': ('On', 'on'), 'selector_choose_no': ('Off', 'off'),
    'img_selected': ('Default', 'on'), 'img_not_selected': ('Not default', 'off'), 'remote_del': ('Delete', 'stop'),
    'remote_ok': ('Done', 'on'), 'bt_del': ('Delete', 'stop'), 'img_pen': ('Edit', None), 'img_pen_pressed': ('Edit', 'none'),
    'img_ok': ('Done', 'on'), 'cloud_up': ('Upload', None), 'cloud_down': ('Download', 'media'),
    'selector_pen': ('Edit', None), 'selector_ok': ('Done', 'on'), 'selector_help': ('Help', None),
    'selector_home_small': ('Home', 'menu'), 'selector_remote': ('Remote', None), 'selector_remote2': ('Remote', None),
    'selector_hide_up': ('Show', None), 'selector_hide_down': ('Hide', None), 'back': ('Back', 'menu'),
    'btn_back_style': ('Back', 'menu'), 'img_menu': ('Menu', 'menu'), 'img_menu_small': ('More', 'menu'),
    'img_wifiplug_sync': ('Sync', None), 'img_wifiplug_scan': ('Scan', None), 'wifiplug_add_button': ('Add', None),
    'into_icon': ('Open', None), 'into_icon_clicked': ('Open', None), 'into_icon_down': ('Less', None),
    'into_icon_add': ('More', None), 'into_icon_remove': ('Less', None), 'arrow_down': ('More', None), 'arrow_up': ('Less', None),
    'abc_love_normal': ('Remind me', 'off'), 'abc_love_selected': ('Reminder on', 'on'), 'img_ok_green': ('Works', 'on'),
    'img_error': ('Failed', 'stop'), 'bt_contecting': ('Connecting', None), 'bt_contected': ('Connected', 'on'),
    'bt_not_contect': ('Not connected', 'off'), 'bt_error': ('Error', 'stop'), 'bt_upload': ('Upload', None),
    'standard_edit': ('Edit', None), 'wifiplug_icon': ('Offline', 'off'), 'wifiplug_icon_connected': ('Online', 'on'),
    'wifiplug_icon_driver_logo': ('Plug', None), 'progress_config': ('Set up', None), 'progress_login': ('Log in', None),
    'progress_done': ('Done', 'on'), 'img_test_remote_ico': ('Ready', None), 'img_test_remote_ico_sending': ('Sending', 'on'),
    'img_user_loged_icon': ('Account', None), 'img_user_login_1_icon': ('Log in', None),
    'coins': ('Gold coin', None), 'fan_button_selector_en': ('Fan speed', 'air'), 'fan_button_selector_tw': ('Fan speed', 'air'),
    'btn_camera_service_black': ('Start', 'on'), 'btn_camera_service_white': ('Start', 'on'),
    'shutter_unsel_black': ('Start', 'on'), 'shutter_unsel_white': ('Start', 'on'),
    'shutter_stop_black': ('Stop', 'stop'), 'shutter_stop_white': ('Stop', 'stop'),
    # the OTT box's key page
    'power_wifi': ('Power', 'power'), 'mute_wifi': ('Mute', 'level'), 'up_wifi': ('Vol+', 'level'), 'down_wifi': ('Vol\u2212', 'level'),
    'home_wifi': ('Home', 'menu'), 'menu_wifi': ('Menu', 'menu'), 'menu_wifi_en': ('Menu', 'menu'), 'menu_wifi_tw': ('Menu', 'menu'),
    'back_wifi': ('Back', 'menu'), 'text_wifi': ('Text', 'menu'), 'menu_ok_wifi': ('OK', 'nav'), 'menu_up_wifi': ('Up', 'nav'),
    'menu_down_wifi': ('Down', 'nav'), 'menu_left_wifi': ('Left', 'nav'), 'menu_right_wifi': ('Right', 'nav'),
    'btn_widget_add_gray': ('Add', None)}
WORDS.update({'btn_add': ('Add', None), 'standard_icon': ('Standard remote', None)})   # the room list's add tile; a standard remote
# the widgets' keys: a key the remote has, and a paler one it lacks
for key, null, word, kind in [('power', 'power', 'Power', 'power'), ('mute', 'mute', 'Mute', 'level'), ('signal', 'signal', 'Source', 'menu'),
                              ('look_back', 'look_back', 'Replay', 'media'), ('up', 'up', '+', 'level'), ('down', 'down', '\u2212', 'level'),
                              ('mode', 'mode', 'Mode', 'air'), ('wind_amount', 'wind_amount', 'Fan speed', 'air'),
                              ('wind_vertical', 'wind_vertical', 'Up-down', 'air'), ('wind_horizontal', 'wind_horizontal', 'Left-right', 'air'),
                              ('wind_vertical_horizontal', 'wind_vertical_horizontal', 'Swing', 'air'), ('pause', 'pause', 'Play', 'media'),
                              ('stop', 'stop', 'Stop', 'media'), ('rewind', 'rewind', 'Previous', 'media'), ('forward', 'forward', 'Next', 'media'),
                              ('shutter_one', 'shutter_one', 'Shutter', 'power'), ('shutter', 'shutter', 'Shutter', 'power'),
                              ('menu', 'menu', 'Menu', 'menu'), ('caidan', 'menu', 'Menu', 'menu'), ('menu_ok_white', 'menu_ok', 'OK', 'nav'),
                              ('menu_up_white', 'menu_up', 'Up', 'nav'), ('menu_down_white', 'menu_down_white', 'Down', 'nav'),
                              ('menu_left_white', 'menu_left_white', 'Left', 'nav'), ('menu_right_white', 'menu_right', 'Right', 'nav'),
                              ('fanhui', 'back', 'Back', 'menu'), ('home', 'home', 'Home', 'menu'), ('open', 'open', 'Open', 'media'),
                              ('head_shaking', 'head_shaking', 'Oscillate', 'air'), ('wind_class', 'wind_class', 'Wind mode', 'air'),
                              ('wind_velocity', 'wind_velocity', 'Wind speed', 'air')]:
    WORDS['btn_' + key] = (word, kind)
    WORDS[null + '_null'] = (word, 'none')
# the air conditioner's keys (AirKeyView, FanKeyView) frame by frame, in the words of the skins' air keys (make_db.py
# SHORT): frame 0 is a key without a code, or while the unit is off, paler; then the fan speed or the aim shown, a
# swing or timer on; the first-use guide's pictures of the keys (AirKeyInfoView, mode's with no label of its own)
AIR_KEYS = {'new_air_power0': ('Power', 'none'), 'new_air_power1': ('Power', 'power'), 'new_air_mode0': ('Mode', 'off'),
            'new_air_mode1': ('Mode', 'air'), 'mode0': ('Mode', 'off'), 'mode1': ('Mode', 'air'),
            'new_air_horizon0': ('Swing \u2194', 'off'), 'new_air_horizon1': ('Swing \u2194', 'air'),
            'new_air_horizon2': ('Swing \u2194', 'on'), 'new_air_vertical0': ('Swing \u2195', 'off'),
            'new_air_vertical1': ('Swing \u2195', 'air'), 'new_air_vertical2': ('Swing \u2195', 'on'),
            'new_air_warm0': ('Q-heat', 'off'), 'new_air_warm1': ('Q-heat', 'air'), 'new_air_cool0': ('Q-cool', 'off'),
            'new_air_cool1': ('Q-cool', 'air'), 'new_air_clock0': ('Timer', 'none'), 'new_air_clock1': ('Timer', 'air'),
            'new_air_clock2': ('Timer', 'on'), 'new_air_more0': ('Custom', 'off'), 'new_air_more1': ('Custom', 'menu'),
            'info_air_power1': ('Power', 'power'), 'info_air_mode0': ('Mode', 'air'), 'info_air_wind0': ('Fan', 'air'),
            'info_air_direct0': ('Swing', 'air'), 'info_air_horizon0': ('Swing \u2194', 'air'),
            'info_air_vertical0': ('Swing \u2195', 'air'), 'info_air_warm0': ('Q-heat', 'air'),
            'info_air_cool0': ('Q-cool', 'air'), 'info_air_clock0': ('Timer', 'air'), 'info_air_more0': ('Custom', 'menu')}
for i, word in enumerate(['Fan', 'Fan 1', 'Fan 1+', 'Fan 2', 'Fan 2+', 'Fan 3']):
    AIR_KEYS['new_air_wind%d' % i] = (word, 'air' if i else 'off')
for i, word in enumerate(['Swing', 'Swing \u25b2', 'Swing \u25b6', 'Swing \u25bc']):
    AIR_KEYS['new_air_direct%d' % i] = (word, 'air' if i else 'off')
for i, kind in enumerate(['none', 'air']):   # the fan's own keys (FanKeyView): frame 0 a key without a code
    for stem, word in (('head_shaking', 'Oscillate'), ('fan_head_shaking', 'Oscillate'), ('head_shaking_tw', 'Oscillate'),
                       ('wind_class_en', 'Wind'), ('wind_class', 'Wind'), ('wind_class_tw', 'Wind')):
        AIR_KEYS['%s%d' % (stem, i)] = (word, kind)
WORDS.update(AIR_KEYS)
# the air conditioner's dial (DashBoard; DashBoardInfo, the first-use guide's): the temperature's digits, the degree
# sign, and the mode's picture in the code's words for the mode (AirConditionnerMode_mode_*)
DIAL = {'ac_du_info': ('\u00b0C', 'digit')}
for i in range(10):
    DIAL['ac_%d' % i] = DIAL['info_ac_%d' % i] = (str(i), 'digit')
for pic, word, kind in (('cold', 'Cool', 'nav'), ('hot', 'Heat', 'power'), ('auto', 'Auto', 'menu'), ('wind', 'Fan', 'media'),
                        ('dry', 'Dry', 'level')):
    DIAL[pic] = DIAL['info' + pic] = (word, kind)
WORDS.update(DIAL)
# the dial's side is 19 cells, 247 px on a 320 dp screen: DashBoard scales the ball's square picture to it and turns it
# about its centre, the guide turns it as it is; the ball stands on the ring between the lit centre (131/216 of the
# side) and the edge, where 17 degrees is (left, level with the centre). The guide shows, where the dial is, the
# ball's path from 16 to 30 degrees (-15 to 195 turned). Each: side, centre x and y, outer and inner radius (a disc
# when 0), the lowest row drawn, kind
RINGS = {'air_ball': (247, 13, 123, 11, 0, 247, 'air'), 'air_dash_arrow': (247, 123, 123, 113, 107, 152, 'none')}


def hexcolour(name, kind, darker=0.0):
    rgb = bytes.fromhex(KINDS[kind]) if kind in KINDS else colour(name)
    return '%02X%02X%02X' % tuple(int(c * (1 - darker)) for c in rgb)


def ink(fill):
    r, g, b = bytes.fromhex(fill)
    return '212121' if 0.299 * r + 0.587 * g + 0.114 * b > 150 else 'FFFFFF'


SQUARE = dict.fromkeys(['back', 'btn_back_style', 'img_menu', 'img_menu_small', 'img_wifiplug_sync', 'img_wifiplug_scan',
                        'selector_help', 'selector_home_small', 'wifiplug_add_button', 'bt_del', 'img_pen', 'img_pen_pressed', 'img_ok',
                        'selector_pen', 'selector_ok'], 40)
# the air conditioner's keys are drawn square, four cells a side: 180 px, as make_db.py's key images; the guide's
# pictures of them, mode0 (its English one) too, stand in a view as tall as its picture: 40 px
SQUARE.update((n, 40 if n.startswith(('info_air_', 'mode')) else 180) for n in AIR_KEYS)
# the dial's digits are 30/216 of its side (34 px), the degree sign and the mode 20/216 (22 px)
SQUARE.update((n, 34 if n[-1].isdigit() else 22) for n in DIAL)


def word_line(path, word, fill, side=0):
    """A line for tools/RenderWords.java: the word on a rounded rectangle, as wide as the word needs (a square
    control's, SQUARE, a square of its side: a header button's 40 dp, an air conditioner key's)."""
    return '%s %d %d %s %s rrect %s' % (path, side or min(220, max(44, 9 * len(word) + 24)), side or 36,
                                        fill, ink(fill), word)


names = set()
for f in glob.glob(os.path.join(ROOT, 'src/main/java/**/*.java'), recursive=True) + \
         glob.glob(os.path.join(ROOT, 'stubs/**/*.java'), recursive=True):
    text = open(f, encoding='utf-8', errors='replace').read().replace('com.ericaapps.remote.controlbj.R.', 'R.')
    names.update(re.findall(r'(?<![\w.])R\.drawable\.(\w+)', text))
for f in glob.glob(os.path.join(RES, '*/*.xml')):
    names.update(re.findall(r'@drawable/(\w+)', open(f, encoding='utf-8').read()))
names.update(ANIMS)
os.makedirs(os.path.join(RES, 'drawable'), exist_ok=True)
have = {os.path.basename(f).split('.')[0] for f in glob.glob(os.path.join(RES, 'drawable*/*'))}
for n in sorted(names - have):
    if n in ANIMS:
        anim(os.path.join(RES, 'drawable', n + '.xml'), ANIMS[n])
        names.update(ANIMS[n])
    elif n.startswith('selector_'):
        selector(os.path.join(RES, 'drawable', n + '.xml'), n)
have = {os.path.basename(f).split('.')[0] for f in glob.glob(os.path.join(RES, 'drawable*/*'))}
for fr in ANIMS.values():
    names.update(fr)
made = 0
for n in sorted(names - have):
    if n in RINGS:
        png(os.path.join(RES, 'drawable', n + '.png'), tuple(bytes.fromhex(KINDS[RINGS[n][6]])), RINGS[n][0], RINGS[n][1:6])
    else:
        png(os.path.join(RES, 'drawable', n + '.png'), colour(n))
    made += 1
# words: the drawables above, and the word_* pictures the layouts give image-only controls (their contentDescription)
# a background stretches to its view: there the word sits unstretched (a toggle's state at the right, by its name)
backgrounds = set()
for f in glob.glob(os.path.join(ROOT, 'src/main/java/**/*.java'), recursive=True):
    backgrounds.update(re.findall(r'setBackground\w*\([^;]*?R\.drawable\.(\w+)', open(f, encoding='utf-8', errors='replace').read()))
for f in glob.glob(os.path.join(RES, 'layout', '*.xml')):
    backgrounds.update(re.findall(r'android:background="@drawable/(\w+)"', open(f, encoding='utf-8').read()))


def bitmap(png, n):
    return '<bitmap xmlns:android="http://schemas.android.com/apk/res/android" android:src="@drawable/%s" android:gravity="%s" />' % (
        png, 'right|center_vertical' if n.startswith(('icon_toggle', 'selector_choose')) else 'center')


lines = []
for n, (word, kind) in sorted(WORDS.items()):
    if n.startswith('selector_'):
        with open(os.path.join(RES, 'drawable', n + '.xml'), 'w') as f:
            f.write('<?xml version="1.0" encoding="utf-8"?>\n<selector xmlns:android="http://schemas.android.com/apk/res/android">\n'
                    '    <item android:state_pressed="true">%s</item>\n    <item>%s</item>\n</selector>\n'
                    % (bitmap(n + '_pressed', n).replace(' xmlns:android="http://schemas.android.com/apk/res/android"', ''),
                       bitmap(n + '_normal', n).replace(' xmlns:android="http://schemas.android.com/apk/res/android"', '')))
        lines.append(word_line(os.path.join(RES, 'drawable', n + '_pressed.png'), word, hexcolour(n, kind, 0.35), SQUARE.get(n)))
        lines.append(word_line(os.path.join(RES, 'drawable', n + '_normal.png'), word, hexcolour(n, kind), SQUARE.get(n)))
    elif n in backgrounds:
        if os.path.exists(os.path.join(RES, 'drawable', n + '.png')):
            os.remove(os.path.join(RES, 'drawable', n + '.png'))
        with open(os.path.join(RES, 'drawable', n + '.xml'), 'w') as f:
            f.write('<?xml version="1.0" encoding="utf-8"?>\n' + bitmap(n + '_word', n) + '\n')
        lines.append(word_line(os.path.join(RES, 'drawable', n + '_word.png'), word, hexcolour(n, kind), SQUARE.get(n)))
    elif n in names:
        lines.append(word_line(os.path.join(RES, 'drawable', n + '.png'), word, hexcolour(n, kind), SQUARE.get(n)))
words = {}
for f in glob.glob(os.path.join(RES, 'layout', '*.xml')):
    for m in re.finditer(r'"@drawable/(word_\w+)"[^>]*?android:contentDescription="([^"]*)"', open(f, encoding='utf-8').read()):
        words[m.group(1)] = html.unescape(m.group(2))
for old in glob.glob(os.path.join(RES, 'drawable', 'word_*.png')):
    if os.path.basename(old)[:-4] not in words:
        os.remove(old)
for n, word in sorted(words.items()):
    hue = int(hashlib.md5(word.encode()).hexdigest()[:4], 16) / 65536.0
    lines.append(word_line(os.path.join(RES, 'drawable', n + '.png'), word,
                           '%02X%02X%02X' % tuple(int(c * 255) for c in colorsys.hls_to_rgb(hue, 0.36, 0.55))))
subprocess.run(['java', os.path.join(ROOT, 'tools', 'RenderWords.java')], input='\n'.join(lines).encode('utf-8'), check=True)
print('%d placeholders written, %d drawables named, %d with words' % (made, len(names), len(lines)))
