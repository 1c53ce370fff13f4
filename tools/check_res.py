#!/usr/bin/env python3
"""Lists every R.<type>.<name> the code (src/main/java, stubs) uses that the R generated from
res/ (target/generated-sources/r) lacks: names that still need a resource."""
import glob, os, re

ROOT = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..')
R = os.path.join(ROOT, 'target/generated-sources/r/com/ericaapps/remote/controlbj/R.java')
have, cls = set(), None
for line in open(R, encoding='utf-8'):
    m = re.search(r'public static final class (\w+)', line)
    cls = m.group(1) if m else cls
    m = re.search(r'public static final int(?:\[\])? (\w+)\s*=', line)
    if m:
        have.add((cls, m.group(1)))
used = {}
for f in glob.glob(ROOT + '/src/main/java/**/*.java', recursive=True) + glob.glob(ROOT + '/stubs/**/*.java', recursive=True):
    text = open(f, encoding='utf-8', errors='replace').read().replace('com.ericaapps.remote.controlbj.R.', 'R.')
    for t, n in re.findall(r'(?<![\w.])R\.(\w+)\.(\w+)', text):
        if not re.match(r'R(\$\w+)?\.java$', os.path.basename(f)):
            used.setdefault((t, n), os.path.relpath(f, ROOT))
for (t, n), f in sorted(used.items()):
    if (t, n) not in have:
        print('R.%s.%s  (%s)' % (t, n, f))
