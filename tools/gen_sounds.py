#!/usr/bin/env python3
"""Writes res/raw/beep.wav (a short key beep) and res/raw/ring.wav (a two-tone reminder ring):
plain 8 kHz 16-bit mono sine tones."""
import math, os, struct

RAW = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', 'src/main/res/raw')
RATE = 8000

def tones(parts):
    out = bytearray()
    for freq, secs in parts:
        for i in range(int(RATE * secs)):
            v = 0 if freq == 0 else int(12000 * math.sin(2 * math.pi * freq * i / RATE))
            out += struct.pack('<h', v)
    return bytes(out)

def wav(name, data):
    head = struct.pack('<4sI4s4sIHHIIHH4sI', b'RIFF', 36 + len(data), b'WAVE', b'fmt ', 16, 1, 1,
                       RATE, RATE * 2, 2, 16, b'data', len(data))
    with open(os.path.join(RAW, name), 'wb') as f:
        f.write(head + data)

os.makedirs(RAW, exist_ok=True)
wav('beep.wav', tones([(1000, 0.12)]))
wav('ring.wav', tones([(880, 0.25), (660, 0.25), (0, 0.1)] * 3))
