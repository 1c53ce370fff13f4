#!/usr/bin/env python3
"""Writes the animation-list drawables (ANIMS, frames from the given names) and a state list
for each selector_* drawable, then a small solid PNG placeholder (res/drawable/<name>.png) for every drawable the code
(R.drawable.x) or a resource file (@drawable/x) names and that has no file yet. Colour: a hue
from the name without its state word, so the states of one control share a hue, and a lightness
from the state word (pressed/selected/on darker, disabled/off paler)."""
import glob, hashlib, os, re, struct, zlib, colorsys

ROOT = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..')
RES = os.path.join(ROOT, 'src/main/res')
STATES = [(r'(pressed|press|_down|_p|_click|_clicked|_touch)', 0.30),
          (r'(selected|select|_sel|_checked|_check|_on|_focus|_focused|_hover|_light)', 0.38),
          (r'(disable|disabled|_dis|_off|_unselect|_unselected|_unchecked|_gray|_grey)', 0.80),
          (r'(normal|_nor|_n|_default|_un)', 0.55)]

def png(path, rgb, size=32):
    edge = tuple(max(0, c - 60) for c in rgb)
    rows = b''
    for y in range(size):
        row = b'\x00'
        for x in range(size):
            row += bytes(edge if x in (0, size - 1) or y in (0, size - 1) else rgb)
        rows += row
    def chunk(kind, data):
        return struct.pack('>I', len(data)) + kind + data + struct.pack('>I', zlib.crc32(kind + data) & 0xffffffff)
    with open(path, 'wb') as f:
        f.write(b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', size, size, 8, 2, 0, 0, 0))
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
    if re.match(r'^(bg|background)|_bg(_|$)', name):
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
    png(os.path.join(RES, 'drawable', n + '.png'), colour(n))
    made += 1
print('%d placeholders written, %d drawables named' % (made, len(names)))
