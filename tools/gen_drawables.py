#!/usr/bin/env python3
"""Writes a small solid PNG placeholder (res/drawable/<name>.png) for every drawable the code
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

names = set()
for f in glob.glob(os.path.join(ROOT, 'src/main/java/**/*.java'), recursive=True) + \
         glob.glob(os.path.join(ROOT, 'stubs/**/*.java'), recursive=True):
    names.update(re.findall(r'(?<![\w.])R\.drawable\.(\w+)', open(f, encoding='utf-8', errors='replace').read()))
for f in glob.glob(os.path.join(RES, '*/*.xml')):
    names.update(re.findall(r'@drawable/(\w+)', open(f, encoding='utf-8').read()))
have = {os.path.basename(f).split('.')[0] for f in glob.glob(os.path.join(RES, 'drawable*/*'))}
os.makedirs(os.path.join(RES, 'drawable'), exist_ok=True)
made = 0
for n in sorted(names - have):
    png(os.path.join(RES, 'drawable', n + '.png'), colour(n))
    made += 1
print('%d placeholders written, %d drawables named' % (made, len(names)))
