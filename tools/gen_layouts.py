#!/usr/bin/env python3
"""Derives res/layout/*.xml from the code: for each layout the code inflates or sets
(setContentView, inflate, @EActivity/@EFragment, new RemoteViews), the views the code looks up
in it (findViewById, @ViewById, @Click, findFragmentById, fragment containers, RemoteViews
setters) with the ids of R$id and the type the code casts them to. A view looked up through
another view of the same layout is nested inside it. Hand-written layouts (a first line
<!-- hand -->) are left alone. Usage: gen_layouts.py [--report]"""
import glob, os, re, sys

ROOT = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..')
RES = os.path.join(ROOT, 'src/main/res')
ANDROID = {  # framework view classes the inflater finds by simple name, with their parent
    'View': None, 'ViewGroup': 'View', 'TextView': 'View', 'ImageView': 'View', 'Button': 'TextView',
    'EditText': 'TextView', 'AutoCompleteTextView': 'EditText', 'CompoundButton': 'Button',
    'CheckBox': 'CompoundButton', 'RadioButton': 'CompoundButton', 'ToggleButton': 'CompoundButton',
    'Switch': 'CompoundButton', 'CheckedTextView': 'TextView', 'ImageButton': 'ImageView',
    'ProgressBar': 'View', 'SeekBar': 'ProgressBar', 'RatingBar': 'ProgressBar',
    'LinearLayout': 'ViewGroup', 'RelativeLayout': 'ViewGroup', 'FrameLayout': 'ViewGroup',
    'RadioGroup': 'LinearLayout', 'TableLayout': 'LinearLayout', 'TableRow': 'LinearLayout',
    'ScrollView': 'FrameLayout', 'HorizontalScrollView': 'FrameLayout', 'ListView': 'ViewGroup',
    'GridView': 'ViewGroup', 'ExpandableListView': 'ListView', 'Spinner': 'ViewGroup',
    'Gallery': 'ViewGroup', 'ViewFlipper': 'FrameLayout', 'ViewAnimator': 'FrameLayout',
    'WebView': 'ViewGroup', 'DatePicker': 'FrameLayout', 'TimePicker': 'FrameLayout',
    'NumberPicker': 'LinearLayout', 'TabHost': 'FrameLayout', 'TabWidget': 'LinearLayout',
    'SurfaceView': 'View', 'VideoView': 'SurfaceView', 'AbsListView': 'ViewGroup',
    'AdapterView': 'ViewGroup', 'ViewPager': 'ViewGroup', 'DrawerLayout': 'ViewGroup',
    'RecyclerView': 'ViewGroup', 'SwipeRefreshLayout': 'ViewGroup', 'NestedScrollView': 'FrameLayout', 'AbsoluteLayout': 'ViewGroup', 'Chronometer': 'TextView', 'ViewStub': 'View'}
ABSTRACT = {'ViewGroup': 'LinearLayout', 'AbsListView': 'ListView', 'AdapterView': 'ListView',
            'CompoundButton': 'CheckBox', 'ViewAnimator': 'ViewFlipper'}
SUPPORT = {'ViewPager': 'android.support.v4.view.ViewPager', 'DrawerLayout': 'android.support.v4.widget.DrawerLayout',
           'RecyclerView': 'android.support.v7.widget.RecyclerView',
           'SwipeRefreshLayout': 'android.support.v4.widget.SwipeRefreshLayout',
           'NestedScrollView': 'android.support.v4.widget.NestedScrollView'}
REMOTE_OK = {'FrameLayout', 'LinearLayout', 'RelativeLayout', 'GridLayout', 'AnalogClock', 'Button',
             'Chronometer', 'ImageButton', 'ImageView', 'ProgressBar', 'TextView', 'ViewFlipper',
             'ListView', 'GridView', 'StackView', 'AdapterViewFlipper'}
RV_SETTERS = {'setTextViewText': 'TextView', 'setTextColor': 'TextView', 'setTextViewTextSize': 'TextView',
              'setImageViewResource': 'ImageView', 'setImageViewBitmap': 'ImageView', 'setImageViewUri': 'ImageView',
              'setProgressBar': 'ProgressBar', 'setChronometer': 'Chronometer'}
TOKEN = re.compile(r'"(?:\\.|[^"\\])*"|\'(?:\\.|[^\'\\])*\'|//[^\n]*|/\*.*?\*/', re.S)


def clean(text):
    return TOKEN.sub(lambda m: m.group(0) if m.group(0)[0] in '"\'' else re.sub(r'[^\n]', ' ', m.group(0)), text)


class Src:
    def __init__(self, path):
        self.path = path
        self.text = clean(open(path, encoding='utf-8', errors='replace').read()).replace('com.ericaapps.remote.controlbj.R.', 'R.')
        m = re.search(r'^\s*package\s+([\w.]+)', self.text, re.M)
        self.pkg = m.group(1) if m else ''
        self.name = os.path.basename(path)[:-5]
        self.full = self.pkg + '.' + self.name
        self.imports = dict((i.split('.')[-1], i) for i in re.findall(r'^\s*import\s+([\w.]+)\s*;', self.text, re.M))
        m = re.search(r'\bclass\s+' + re.escape(self.name) + r'\b[^{]*?\bextends\s+([\w.]+)', self.text)
        self.sup = m.group(1) if m else None


SRCS = {}
for p in glob.glob(ROOT + '/src/main/java/**/*.java', recursive=True) + glob.glob(ROOT + '/stubs/**/*.java', recursive=True):
    if re.search(r'\.\d+\.java$', p):
        continue
    s = Src(p)
    SRCS[s.full] = s


def resolve(src, name):
    """Full class name of a type name as written in src (None if not a project class)."""
    name = re.sub(r'<.*', '', name)
    if name in SRCS:
        return name
    head = name.split('.')[0]
    if head in src.imports:
        full = src.imports[head] + name[len(head):]
        return full if full in SRCS else ('@' + full)
    if src.pkg + '.' + name in SRCS:
        return src.pkg + '.' + name
    return None


def ancestry(full, src=None):
    """Chain of supertypes: project full names, then the first framework name."""
    out = []
    while full and full in SRCS and len(out) < 20:
        out.append(full)
        s = SRCS[full]
        if not s.sup:
            return out
        r = resolve(s, s.sup)
        if r is None or r.startswith('@'):
            out.append((r or s.sup).lstrip('@').split('.')[-1] if (r or s.sup).lstrip('@').startswith('android.') or r is None else r.lstrip('@'))
            return out
        full = r
    return out


def framework_base(t):
    """Framework class a type ends in ('LinearLayout' for a project LinearLayout subclass)."""
    if t in ANDROID or t in SUPPORT:
        return t
    for a in ancestry(t):
        if a in ANDROID or a in SUPPORT:
            return a
        if a.split('.')[-1] in SUPPORT:
            return a.split('.')[-1]
    return None


def is_a(t, base):
    while t:
        if t == base:
            return True
        if t in ANDROID:
            t = ANDROID[t]
        else:
            fb = framework_base(t)
            t = fb if fb != t else None
    return False


def view_type(src, name):
    """Layout tag name for a type written in src, or None if it is not a view."""
    name = re.sub(r'<.*', '', name).strip()
    r = resolve(src, name)
    if r and not r.startswith('@'):
        return r if framework_base(r) else None
    if r and r.startswith('@'):
        r = r[1:]
        short = r.split('.')[-1]
        if r.startswith(('android.widget.', 'android.view.', 'android.webkit.')) and short in ANDROID:
            return short
        if short in SUPPORT:
            return short
        return None
    if name in SUPPORT:
        return name
    return name if name in ANDROID else None


CONTENT = {}   # class -> layout set as its content
for s in SRCS.values():
    for m in re.finditer(r'@E(?:Activity|Fragment)\s*\(\s*(?:value\s*=\s*)?R\.layout\.(\w+)', s.text):
        CONTENT[s.full] = m.group(1)
        CONTENT[s.full + '_'] = m.group(1)
for s in SRCS.values():
    m = re.search(r'(?<![\w.])(?:this\s*\.\s*)?setContentView\s*\(\s*R\.layout\.(\w+)', s.text)
    m = m or re.search(r'inflate\s*\(\s*(?:[\w.()]+\s*,\s*)?R\.layout\.(\w+)\s*,\s*this\b', s.text)
    if m and s.full not in CONTENT:
        CONTENT[s.full] = m.group(1)


def content_of(cls):
    for a in ancestry(cls):
        if a in CONTENT:
            return CONTENT[a]
    s = SRCS.get(cls)
    if s:
        lays = set(re.findall(r'inflate\s*\([^;]*?R\.layout\.(\w+)', s.text))
        if len(lays) == 1:
            return lays.pop()
    return None


def var_type(src, var, pos):
    """Declared type of a variable/field/parameter named var in src (nearest before pos first)."""
    decls = [(m.start(), m.group(1)) for m in re.finditer(r'(?<![\w.])([A-Z][\w.]*(?:<[^;(){}]*?>)?)\s+' + re.escape(var) + r'\s*[;=,)]', src.text)]
    if not decls:
        return None
    before = [d for d in decls if d[0] < pos]
    return (before[-1] if before else decls[0])[1]


def field_file_var(src, cls_src, var):
    return cls_src, var


def target(src, q, pos, depth=0):
    """Where a lookup on qualifier q lands: ('L', layout) or ('V', layout, parent id) or None."""
    if depth > 6:
        return None
    q = re.sub(r'\s', '', q)
    q = re.sub(r'^this\.', '', q)
    q = re.sub(r'\.?(getWindow\(\)\.getDecorView\(\)|getWindow\(\)|getDecorView\(\)|getRootView\(\))$', '', q)
    if q in ('', 'this', 'hasViews', 'hasviews', 'getView()', 'getActivity()'):
        lay = content_of(src.full)
        return ('L', lay) if lay else None
    parts = q.split('.')
    if len(parts) > 1:
        first = re.sub(r'^\(\(?(\w+)\)(\w+)\)$', r'\2', parts[0])
        t = var_type(src, first, pos)
        cls = resolve(src, t) if t else None
        if cls and not cls.startswith('@'):
            rest = '.'.join(parts[1:])
            return target(SRCS[cls], rest, len(SRCS[cls].text), depth + 1) if rest not in ('getView()', 'getWindow()') \
                else (('L', content_of(cls)) if content_of(cls) else None)
        return None
    var = parts[0]
    sets = list(re.finditer(r'(?<![\w.])' + re.escape(var) + r'\s*\.\s*setContentView\s*\(\s*R\.layout\.(\w+)', src.text[:pos]))
    if sets:   # a dialog or window given its layout
        return ('L', sets[-1].group(1))
    best = None
    for m in re.finditer(r'(?<![\w.])(?:this\.)?' + re.escape(var) + r'\s*=(?!=)\s*([^;]*);', src.text):
        if best is None or m.start() < pos:
            best = m
    decls = [m.start() for m in re.finditer(r'(?<![\w.])[A-Z][\w.]*(?:<[^;(){}]*?>)?\s+' + re.escape(var) + r'\s*[,)]', src.text[:pos])]
    if best is not None and decls and best.start() < decls[-1]:
        best = None   # a parameter declared after that assignment: another scope
    if best is None:
        t = var_type(src, var, pos)
        cls = resolve(src, t) if t else None
        if cls and not cls.startswith('@') and content_of(cls):
            return ('L', content_of(cls))
        # a field set by the _ subclass or a superclass
        for a in ancestry(src.full)[1:] + [src.full + '_']:
            if a in SRCS and re.search(r'(?<![\w.])(?:this\.)?' + re.escape(var) + r'\s*=', SRCS[a].text):
                return target(SRCS[a], var, len(SRCS[a].text), depth + 1)
        return None
    rhs = best.group(1)
    if re.match(r'^\s*(this\.)?getWindow\(\)(\.getDecorView\(\))?\s*$', rhs):
        lay = content_of(src.full)
        return ('L', lay) if lay else None
    t = var_type(src, var, pos)
    cls = resolve(src, t) if t else None
    if cls and not cls.startswith('@') and content_of(cls):
        return ('L', content_of(cls))
    m = re.match(r'^new\s+([\w.]+)\s*\(', rhs.strip())
    if m and resolve(src, m.group(1)) and content_of(resolve(src, m.group(1))):
        return ('L', content_of(resolve(src, m.group(1))))
    m = re.search(r'R\.layout\.(\w+)', rhs)
    if m and ('inflate' in rhs or 'RemoteViews' in rhs):
        return ('L', m.group(1))
    m = re.search(r'([\w.()]*?)\.?findViewById\s*\(\s*R\.id\.(\w+)', rhs)
    if m:
        par = target(src, m.group(1), best.start(), depth + 1)
        return ('V', par[1], m.group(2)) if par else None
    m = re.match(r'^\(?\s*(?:\(\s*\w+\s*\)\s*)?([\w.]+)\s*\)?$', rhs.strip())
    if m and m.group(1) != var and not m.group(1)[0].isupper() and m.group(1) not in ('null', 'true', 'false'):
        return target(src, m.group(1), best.start(), depth + 1)
    return None


VIEWS = {}     # layout -> {id: {'types': set, 'parent': id or None, 'where': set}}
ROOTS = {}     # layout -> root type the code expects
FRAGS = {}     # layout -> {id: fragment class}
UNRESOLVED = []


def add(layout, vid, typ, parent, where):
    d = VIEWS.setdefault(layout, {}).setdefault(vid, {'types': [], 'parents': set(), 'where': set()})
    if typ:
        d['types'].append(typ)
    if parent and parent != vid:
        d['parents'].add(parent)
    d['where'].add(where)


# Lookups on a view handed in from elsewhere (a parameter, a list item), checked by hand:
# (class, qualifier) -> places: ('L', layout) or ('V', layout, parent id); layout None = the class's own.
HINTS = {
    ('TuziVideoListAdapter', 'header'): [('L', 'list_tuzivideo_tvs_header')],
    ('TvForenoticeGridAdapter', 'item'): [('V', 'list_item_tv_forenotice_list_test', 'forenotice%d' % i) for i in range(1, 5)],
    ('PlugManagerPage', 'timerRow'): [('V', 'item_wifiplug_expandablelist', 'ralyout_chart')],
    ('TemperatureHistoryChartUpdater', 'parent.item'): [('L', 'item_wifiplug_expandablelist')],
    ('TemperatureChartUpdater', 'parent.parent.item'): [('L', 'item_wifiplug_expandablelist')],
    ('PlugItemClickListener', 'view'): [('L', 'item_wifiplug_expandablelist')],
    ('PlugItemClickListener', 'item'): [('L', 'item_wifiplug_expandablelist')],
    ('HelpNaviFragment', 'view'): [('V', None, 'linearlayout_help_' + n) for n in
                                   ('add_remote', 'diy', 'manage_remotes', 'change_room', 'favorite_setting')],
    ('RemoteLayout', 'this'): [('L', 'layout_supper_btn')],
    ('TitleViewHolder', 'this.a'): [('L', 'list_item_tuzivideo_tvs_header')],
    ('RemoteMenuFragment', 'view'): [('V', 'layout_remote2', 'drawer_layout')],   # initViews(drawerLayout)
    ('RemoteMenuFragment', 'menuView'): [('V', 'layout_remote2', 'drawer_layout')],
    ('GsmSwitchListener', 'view'): [('V', 'dialog_match_remotes_open_net', 'rlayout_open_net_gsm')],
    ('WifiSwitchListener', 'view'): [('V', 'dialog_match_remotes_open_net', 'rlayout_open_net_wifi')],
}
# Images the code starts as AnimationDrawables: (layout, id) -> animation-list drawable.
ANIMATED = {
    ('activity_remote_guid', 'imgview_wave'): 'anim_ir_wave',
    ('activity_remote_guid', 'imgview_device'): 'img_anim_devices',
    ('fragment_physical_remote_match', 'imgview_physical_remote_match_anim_ir_wave'): 'anim_ir_wave',
    ('fragment_physical_remote_match', 'imgview_physical_remote_match_anim_matching'): 'img_anim_phone',
    ('layout_auto_match_controller', 'imgview_right'): 'img_anim_downloading',
}
# Two callers cast one view differently: the type kept (the other caller needs mending).
CHOSEN = {('pager_item_exact_match_test_key', 'keyview_test_key'): 'com.elnotra.view.remotelayout.TestKeyView'}
CHILDREN = {}  # view class without a layout of its own -> [(id, type)] it finds among its children


NAMES = {}     # view id -> variable/field names the code keeps it in
TEXTED = set() # view ids whose text the code sets
CLICKED = set()  # view ids the code listens to


def cast_before(text, start):
    m = re.search(r'\(\s*([A-Z][\w.]*)\s*\)\s*\(?\s*$', text[max(0, start - 120):start])
    return m.group(1) if m else None


for s in SRCS.values():
    t = s.text
    if re.match(r'R(\$\w+)?$', s.name):
        continue
    for m in re.finditer(r'=\s*\(\s*([A-Z][\w.]*)\s*\)\s*[^;=]*?inflate\s*\(\s*(?:[\w.()]+\s*,\s*)?R\.layout\.(\w+)', t):
        vt = view_type(s, m.group(1))
        if vt:
            ROOTS[m.group(2)] = vt
    for m in re.finditer(r'((?:[\w\]\[]+(?:\([^()]*\))?\s*\.\s*)*)findViewById\s*\(\s*R\.id\.(\w+)\s*\)', t):
        q = re.sub(r'\s', '', m.group(1)).rstrip('.')
        vid = m.group(2)
        typ = cast_before(t, m.start())
        if not typ:
            a = re.search(r'(?:([A-Z][\w.]*)\s+)?((?:[\w]+\.)*\w+)\s*=\s*$', t[max(0, m.start() - 120):m.start()])
            if a:
                typ = a.group(1) or var_type(s, a.group(2).split('.')[-1], m.start())
        vt = view_type(s, typ) if typ else None
        if typ and not vt and resolve(s, typ) and '@' not in (resolve(s, typ) or '@'):
            vt = None
        where = '%s:%d' % (s.name, t.count('\n', 0, m.start()) + 1)
        a = re.search(r'((?:[\w]+\.)*\w+)\s*=\s*(?:\([\w.]+\)\s*)?\(?\s*$', t[max(0, m.start() - 120):m.start()])
        if a:
            NAMES.setdefault(vid, set()).add(a.group(1).split('.')[-1])
        if re.match(r'\s*\)?\s*\.\s*(setText|append)\s*\(', t[m.end():m.end() + 30]):
            TEXTED.add(vid)
        if re.match(r'\s*\)?\s*\.\s*(setOnClickListener|setOnTouchListener)\s*\(', t[m.end():m.end() + 30]):
            CLICKED.add(vid)
        if (s.name, q) in HINTS:
            for h in HINTS[(s.name, q)]:
                lay = h[1] or content_of(s.full)
                add(lay, vid, vt, h[2] if h[0] == 'V' else None, where)
            continue
        if q in ('', 'this') and not content_of(s.full) and framework_base(s.full):
            CHILDREN.setdefault(s.full, []).append((vid, vt))
            continue
        tg = target(s, q, m.start())
        if tg is None or tg[1] is None:
            UNRESOLVED.append((where, q, vid))
            continue
        add(tg[1], vid, vt, tg[2] if tg[0] == 'V' else None, where)
    for m in re.finditer(r'@ViewById(?:\s*\(\s*(?:value\s*=\s*)?R\.id\.(\w+)\s*\))?\s+(?:(?:protected|public|private)\s+)?([\w.<>]+)\s+(\w+)\s*;', t):
        NAMES.setdefault(m.group(1) or m.group(3), set()).add(m.group(3))
        lay = content_of(s.full)
        where = '%s:@ViewById' % s.name
        if lay:
            add(lay, m.group(1) or m.group(3), view_type(s, m.group(2)), None, where)
        else:
            UNRESOLVED.append((where, '@', m.group(1) or m.group(3)))
    for m in re.finditer(r'@(Click|LongClick|Touch|ItemClick|FragmentById)\s*\(\s*(?:\{\s*)?R\.id\.(\w+)\s*\}?\s*\)\s*(?:\w+\s+)*([\w.]+)\s+(\w+)', t):
        lay = content_of(s.full)
        if not lay:
            UNRESOLVED.append((s.name, '@' + m.group(1), m.group(2)))
            continue
        if m.group(1) == 'FragmentById':
            FRAGS.setdefault(lay, {})[m.group(2)] = resolve(s, m.group(3)) or m.group(3)
        else:
            add(lay, m.group(2), 'ListView' if m.group(1) == 'ItemClick' else None, None, s.name + ':@' + m.group(1))
            CLICKED.add(m.group(2))
    for m in re.finditer(r'((?:[\w\]\[]+(?:\([^()]*\))?\s*\.\s*)*)(?:getSupportFragmentManager|getFragmentManager|getChildFragmentManager)\s*\(\s*\)\s*\.\s*findFragmentById\s*\(\s*R\.id\.(\w+)', t):
        lay = content_of(s.full)
        c = cast_before(t, m.start())
        if lay and c:
            FRAGS.setdefault(lay, {})[m.group(2)] = resolve(s, c) or c
    for m in re.finditer(r'\.\s*(?:replace|add)\s*\(\s*R\.id\.(\w+)\s*,', t):
        lay = content_of(s.full)
        if lay:
            add(lay, m.group(1), 'FrameLayout', None, s.name + ':container')
        else:
            UNRESOLVED.append((s.name, 'container', m.group(1)))
    for m in re.finditer(r'([\w.]+)\s*\.\s*(set\w+|addView|removeAllViews|showNext|showPrevious)\s*\(\s*R\.id\.(\w+)', t):
        v = m.group(1).split('.')[-1]
        vt_ = var_type(s, v, m.start())
        if not vt_ or 'RemoteViews' not in vt_:
            continue
        tg = target(s, v, m.start())
        lays = [tg[1]] if tg and tg[1] else []
        if not lays:   # a RemoteViews parameter: every widget layout this file builds
            lays = sorted(set(re.findall(r'new\s+RemoteViews\s*\([^;]*?R\.layout\.(\w+)', t)) - {'widget_add'})
        for lay in lays:
            add(lay, m.group(3), RV_SETTERS.get(m.group(2)), None, s.name + ':RemoteViews')
        if m.group(2) == 'setTextViewText':
            TEXTED.add(m.group(3))

CALLS = {}     # method -> names of the variables it is called on
for s in SRCS.values():
    for n, meth in re.findall(r'(?<![\w])(\w+)\s*\.\s*(setText|append|setOnClickListener|setOnTouchListener|setOnCheckedChangeListener|addView|setAdapter|inflate)\s*\(', s.text):
        CALLS.setdefault(meth, set()).add(n)
for vid, names in NAMES.items():
    if names & (CALLS.get('setText', set()) | CALLS.get('append', set())):
        TEXTED.add(vid)
    if names & (CALLS.get('setOnClickListener', set()) | CALLS.get('setOnTouchListener', set())):
        CLICKED.add(vid)
FILLED = set(vid for vid, names in NAMES.items()
             if names & (CALLS.get('addView', set()) | CALLS.get('setAdapter', set()) | CALLS.get('inflate', set())))
TOUCHED = set()  # view ids the code reads touches from, in the file that looks them up
for s in SRCS.values():
    for var, vid in re.findall(r'(?<![\w.])(\w+)\s*=\s*(?:\(\s*[\w.]+\s*\)\s*)?[\w.()]*?findViewById\s*\(\s*R\.id\.(\w+)', s.text):
        if re.search(r'(?<![\w.])' + var + r'\s*\.\s*setOnTouchListener\s*\(', s.text):
            TOUCHED.add(vid)
USED = set()
ROWS = set()   # layouts an adapter inflates as a row (no scrolling of their own: a list row passes its taps on)
for s in SRCS.values():
    if not re.match(r'R(\$\w+)?$', s.name):
        USED.update(re.findall(r'(?<![\w.])R\.layout\.(\w+)', s.text))
        decls = [(m.start(), m.group(1)) for m in re.finditer(r'\b(\w+)\s*\([^()]*\)\s*(?:throws\s+[\w.,\s]+)?\{', s.text)
                 if m.group(1) not in ('if', 'for', 'while', 'switch', 'catch', 'synchronized')]
        for m in re.finditer(r'R\.layout\.(\w+)', s.text):
            meth = [d[1] for d in decls if d[0] < m.start()][-1:]   # the method it stands in
            if meth and meth[0] in ('getView', 'getChildView', 'getGroupView', 'newView', 'getDropDownView', 'onCreateViewHolder'):
                ROWS.add(m.group(1))
        if re.search(r'\.add(?:Header|Footer)View\s*\(', s.text):   # a list's header or footer is a row too
            ROWS.update(re.findall(r'inflate\s*\(\s*R\.layout\.(\w+)\s*,\s*null\s*\)', s.text))
ITEM_ROWS = set()   # rows of a list the code listens to item clicks on: a focusable child there takes the row's tap
for s in SRCS.values():
    for m in re.finditer(r'(\w+)\s*\)?\s*\.\s*setOnItemClickListener\s*\(', s.text):
        sets = sorted(re.finditer(r'(?<![\w])' + m.group(1) + r'\s*\.\s*setAdapter\s*\(\s*(?:new\s+([\w.]+)|(\w+)\s*\))', s.text),
                      key=lambda a: abs(a.start() - m.start()))[:1]   # the adapter set nearest the listener
        for a in sets:
            c = resolve(s, a.group(1) or var_type(s, a.group(2), a.start()) or '')
            if c and not c.startswith('@'):
                ITEM_ROWS.update(set(re.findall(r'R\.layout\.(\w+)', SRCS[c].text)) & ROWS)

WIDGETS = set()
for s in SRCS.values():
    WIDGETS.update(re.findall(r'new\s+RemoteViews\s*\([^;]*?R\.layout\.(\w+)', s.text))
    WIDGETS.update(re.findall(r'case\s+R\.layout\.(widget_\w+)\s*:', s.text))
# widget_other's twelve key slots are set through raw ids (RemoteWidgetUpdater.tvIdList)
for n in ('one', 'two', 'three', 'four', 'five', 'six', 'seven', 'eight', 'nine', 'ten', 'eleven', 'twelve'):
    add('widget_other', 'custom_' + n, 'TextView', None, 'RemoteWidgetUpdater:tvIdList')

if '--report' in sys.argv:
    for c, kids in CHILDREN.items():
        print('CHILDREN', c, kids)
    placed = set(v for d in VIEWS.values() for v in d)
    for w, q, v in UNRESOLVED:
        if v not in placed:
            print('UNRESOLVED %s %s -> %s' % (w, q, v))
    for lay in sorted(USED - set(VIEWS)):
        print('NO VIEWS', lay)
    sys.exit(0)
if '--where' in sys.argv:
    for v in sys.argv[sys.argv.index('--where') + 1:]:
        print(v, [(l, sorted(d[v]['parents']), sorted(d[v]['types'])) for l, d in VIEWS.items() if v in d])
    sys.exit(0)

# ---- writing the layouts ----
BIG = ('ListView', 'GridView', 'ExpandableListView', 'ViewPager', 'WebView', 'RecyclerView', 'ScrollView',
       'DrawerLayout', 'ViewFlipper', 'HorizontalScrollView', 'SwipeRefreshLayout', 'SurfaceView', 'VideoView')
BUTTONS = ('Button', 'CheckBox', 'RadioButton')
WARN = []


def by_name(vid):
    """A view the code only treats as a View: a label, an image or a group, as its id says."""
    v = vid.lower()
    if 'progress' in v:
        return 'ProgressBar'
    if re.match(r'(img|iv_|image)', v):
        return 'ImageView'
    if re.match(r'(txt|tv_|text|btn|bttn|button|title|back$)', v):
        return 'TextView'
    if re.match(r'(layout|rlayout|llayout|linearlayout|relativelayout|ll_|rl_|lay|container|header|content)', v):
        return 'LinearLayout'
    return 'View'


def pick(layout, vid, types):
    types = [t for t in types if t and t != 'View']
    if (layout, vid) in CHOSEN:
        return CHOSEN[(layout, vid)]
    if not types:
        return by_name(vid)
    types = sorted(set(types), key=lambda t: (-types.count(t), t))   # the most common cast first
    best = types[0]
    for t in types[1:]:
        if is_a(t, best):
            best = t
        elif not is_a(best, t):
            WARN.append('%s/%s cast to %s and %s' % (layout, vid, best, t))
    return ABSTRACT.get(best, best)


def tag(t):
    return SUPPORT.get(t, t)


SAY = {'ctr': 'remote', 'diy': 'DIY', 'sys': 'system', 'ir': 'IR', 'wifi': 'Wi-Fi', 'ok': 'OK', 'tv': 'TV',
       'stb': 'set-top box', 'epg': 'guide', 'pw': 'password', 'ixtetro': '', 'zaza': 'dongle', 'tiqia': ''}


LABELS = {  # labels where the id says too little
    'btn_remote_guid_add': 'Add remote', 'rlayout_left_btn': 'Back', 'rlayout_air': 'Air conditioner',
    'rlayout_amp': 'Amplifier', 'rlayout_box': 'TV box', 'rlayout_diy': 'DIY', 'rlayout_dvd': 'DVD',
    'rlayout_fan': 'Fan', 'rlayout_light': 'Light', 'rlayout_projector': 'Projector', 'rlayout_slr': 'Camera',
    'rlayout_stb': 'Set-top box', 'rlayout_tv': 'TV', 'txt_ir_control': 'IR remotes', 'txt_wifi_control': 'Wi-Fi devices',
    'txt_standard_remote': 'Standard remote', 'txt_ir_control_line': '', 'txt_wifi_control_line': '',
    'txt_standard_line': '', 'textStandard': 'Standard remote', 'positiveButton': 'OK', 'negativeButton': 'Cancel', 'txtview_btn_flag': '',
    'btn_up_down_edittext_increase': '+', 'btn_up_down_edittext_decrease': '-',
    # the code's own strings where one fits; a row or image on one layout as 'layout/id'
    'imgview_taobao_amp': 'Bluetooth amplifier', 'imgview_taobao_item_usb': 'USB IR dongle',
    'imgview_taobao_camera': 'Camera clip', 'imgview_taobao_item_iphone_holder': 'Phone holder',
    'linearlayout_help_add_remote': '@string/txt_app_help_add_remote', 'linearlayout_help_diy': '@string/txt_app_help_diy_remote',
    'linearlayout_help_manage_remotes': '@string/txt_app_help_manage_remote',
    'linearlayout_help_change_room': '@string/txt_app_help_change_room',
    'linearlayout_help_favorite_setting': '@string/txt_app_help_favorite_setting',
    'layout_remote2/rlayout_left_btn': '@string/KeyType_menu', 'rlayout_right_btn': '', 'rlayout_ex_btn': '', 'title': '',
    'activity_tip_noir/rlayout_right_btn': '', 'layout_room_config_edit/rlayout_right_btn': '@string/remote_menu_delete',
    'layout_search_local_remotes/rlayout_right_btn': '@string/layout_textView_diy_tag',
    'layout_room_config_main/rlayout_right_btn': 'Add', 'activity_socket_settimer/rlayout_right_btn': 'Sleep steps',
    'layout_machine_type_select/rlayout_right_btn': 'Scan for plugs', 'fragment_wifiplugtask/rlayout_right_btn': 'Add task',
    'activity_wifi_plug_sleep_config/rlayout_right_btn': 'Add a step', 'activity_tv_list/rlayout_right_btn': 'Save',
    'activity_standard_info/rlayout_right_btn': '@string/done', 'activity_wifi_plug_share/rlayout_right_btn': '',
    'imgbtn_left': '@string/KeyType_back', 'iv_back': '@string/KeyType_back', 'camera_imgbtn_left': '@string/KeyType_back',
    'air_advanced_imgbtn_left': '@string/KeyType_back', 'imgbtn_right': '', 'activity_tv_list/imgbtn_right': 'Save',
    'ixtetro_cloud_sync_layout/imgbtn_right': '@string/layout_tiqia_cloud_config_sync',
    'txt_middle': '@string/after_remote', 'txt_right': '@string/txt_service', 'txt_left': '@string/after_remote',
    'float_id': 'Voice', 'camera_control_delaye_ck': '@string/camera_select_delay_time',
    'camera_control_interval_ck': '@string/camera_select_interval_time', 'camera_control_count_ck': '@string/camera_select_count',
    'air_advanced_count_ck': '@string/air_advance_add_count_str', 'air_advanced_interval_ck': '@string/air_advance_add_interval_time_str',
    'radiobtn_register_sex_male': '@string/txt_sex_male', 'radiobtn_register_sex_female': '@string/txt_sex_female',
    'radiobtn_chose_keytype': '@string/public_dialog_tittle_select', 'rdbtn_device_selected': '@string/public_dialog_tittle_select',
    'rdbtn_select_flag': '@string/public_dialog_tittle_select', 'checkbox_chose_key_function': '@string/public_dialog_tittle_select',
    'radioButton_select_ctr_skin_item_select': '@string/public_dialog_tittle_select',
    'txtview_addkey_select_remote_notice': '@string/selevt_remote',
    'txtview_net_disable_notice': '@string/exact_match_notice_no_net_dialog_close',
    'rlayout_physical_remote_match_confirm_btns': '', 'relativelayout_dialog_btns': '', 'rlayout_supper_btn': '',
    'btn_physical_remote_match_confirm_code_yes': '@string/public_yes', 'btn_physical_remote_match_confirm_code_no': '@string/public_no',
    'check_box_power': 'Power', 'btn_auto_match_left': 'Previous remote', 'btn_auto_match_right': 'Next remote',
    'txtview_brand_select_notice': 'Choose the brand printed on your device.',
    'txtview_build_in_devices_notice': 'If the phone has an IR emitter, turn its IR driver on.',
    'txtview_build_in_devices_flag': '@string/inner_ir', 'btn_build_in_device_help': 'IR driver help',
    'txtview_no_device_notice_3': 'Or plug an IR dongle into the headphone jack or the USB port.',
    'txtview_no_device_notice_4': 'Or use a Wi-Fi plug or a standard remote.', 'txtview_no_device_notice_ebay': '',
    'txtview_no_device_notice_link_flag': '@string/device_usb_buy_link', 'txtview_no_device_notice_starone': 'ZTE phones: custom versions',
    'checkBox1': 'Lock the touchpad', 'txtview_more_check_update': 'Check for updates', 'rlayout_click': 'Tap to get the share code',
    'btn_tiqia_cloud_suggest': '@string/layout_btn_tiqia_cloud_suggest',
    'radioBtn_comment_controller_egg': '@string/ControllerActivity_notice_comment_bad',
    'radioBtn_comment_controller_flower': '@string/ControllerActivity_notice_comment_good', 'txtView_comment_controller_egg': '',
    'txtView_comment_controller_flower': '', 'btn_confgi_wifi': '@string/config_wifi', 'btn_config': '@string/config_wifi',
    'txtview_config': '@string/config_wifi', 'txt_control': '@string/app_remote', 'count_select_str': 'Number of times',
    'txtview_divider': '', 'detail_config': '@string/done', 'popup_wifiplug_sleep/txtOk': '@string/public_ok', 'popup_wifiplug_sleepcurve/txtOk': '@string/confirm',
    'txt_cloud': 'In the cloud', 'txt_local': 'On this phone',
    'txtview_more_set_using_zaza_max_volume_tag': '@string/layout_txtview_more_set_using_zaza_max_volume',
    'txtview_more_set_using_zaza_sensivity_tag': '@string/layout_txtview_more_set_using_zaza_sensivity',
    'txtview_more_set_using_zaza_header_footer_height_tag': 'Dongle signal margins',
    'txtview_more_grand_key_sending_interval': '@string/layout_txtview_more_set_grand_key_sending_interval',
    'txtview_more_set_widget_bg_alpha': '@string/layout_txtview_more_set_widget_bg_alpha',
    'txtview_more_set_device': '@string/layout_txtview_more_set_device', 'txtview_more_sync_settings': '@string/layout_tiqia_cloud_config_sync',
    'txtview_more_diy_upload_download': 'Download and upload remotes', 'txtview_more_help_doc_note': '@string/txt_app_help',
    'txtview_more_item_product_introduce': 'About this app', 'txtview_more_senior_settings_tag': 'Advanced settings',
    'txtview_more_suggestion': 'Feedback', 'txtview_more_sys_notice': 'Notices', 'txtview_more_ctr_orientation': 'Screen orientation',
    'checkbox_select_dev_auto': 'Choose the IR device by itself', 'checkbox_download_buyed_remotes': 'Download bought remotes',
    'checkbox_notice_delete_remote_data': '@string/delete_cloud_own_remote', 'checkbox_epg_setting': '@string/epgconfig',
    'checkbox_set_device_request_not_alert_again': '@string/layout_checkbox_not_alert_again',
    'checkbox_notice_data_traffic': '@string/layout_checkbox_not_alert_again',
    'checkbox_htc_diy_notice_enable_showing': '@string/layout_checkbox_not_alert_again',
    'rlayout_error_loading': 'Could not load. Tap to try again.', 'rlayout_loading_error': 'Could not load. Tap to try again.',
    'txtview_loading_error': 'Could not load. Tap to try again.',
    'btn_exact_failed_feedback': 'Report the missing model', 'btn_finish_setting': '@string/done',
    'btn_go_market_praise': '@string/go_market_title', 'btn_go_market_next_week': 'Next week', 'btn_room_config_go_match_remote': 'Match a remote',
    'txtView_notice_delete_remote_epg_remote_warning': 'The TV guide uses this remote.', 'btn_macro_key_setting': 'Macro key',
    'txtview_tiqia_login_forget_password': '@string/TiQiaLoginActivity_notice_retrieve_password', 'txt_no_standard': '@string/standard_no_remote',
    'btn_no2': '@string/public_cancel', 'btn_ok1': '@string/public_ok', 'txtview_period': 'Repeat', 'btn_add_sleep': 'Add a step',
    'txt_search_remote_cloud': 'In the cloud', 'txt_search_remote_local': 'On this phone', 'txtiew_empty_notice': '@string/search_null',
    'txt_sleep_desc': 'The air conditioner follows this curve while you sleep.', 'btn_standard_new': 'Add a standard remote',
    'txtview_time_start': 'Start', 'txtview_time_end': 'End', 'bttn_diy_step_four_finished': '@string/wifiplug_save_web_control',
    'bttn_diy_step_two_all_finished': '@string/layout_bttn_diy_step_two_all_finished', 'bttn_diy_step_two_start_listening': 'Listen',
    'text': '@string/input_text',
    'textPhone': 'Phone', 'textService': 'Service', 'textWeb': 'Website', 'textWechart': 'WeChat',
    'txt_timerTask_description': 'The plug turns on and off at the times set here.', 'txt_unregister': 'Remove the main account',
    'txtview_wifi_disconnected': '@string/wifi_not_connect', 'txt_wifiplug_name': '@string/wifi_plug', 'btn_wifiplug_new': 'Add a Wi-Fi plug',
    'txtview_wifiplug_mac': 'MAC address', 'air_advanced_wind_temp_symbol': '\u00b0C',
    'txtView_rename_scene_old_name': 'Current name', 'txt_remote_info': 'Remote',
    'search': '@string/start_search', 'img_no_standard': 'Scan again', 'imgview_tvshow': 'Poster', 'img_tuzivideo_cover': 'Poster',
    'imgview_gridview_item_fore_img': 'Poster', 'img_button': 'Categories', 'imgview_scanning': 'Scan',
    'imgbtn_user_select_birthday': '@string/txt_register_user_birthday_title',
    'imgbtn_register_user_select_birthday': '@string/txt_register_user_birthday_title',
    'imgbtn_retrieve_password_user_select_birthday': '@string/txt_register_user_birthday_title',
    'imageview_change_airremote': 'Change remote', 'activity_socket_settimer/imageview_change_airremote': 'Save',
    'imageview_edit_temp': '@string/DiyStepTwoActivity_inittempDialog_temp_set',
    'activity_wifiplug_sleepcurve/imageview_edit_temp': 'Cooling', 'imageview_edit_temp_hot': 'Heating',
    'img_remove_del': 'Remove', 'imgview_chose_key_function': 'Key', 'imgbtn_test_rec': '@string/txt_test_channel_num',
    'epg_channel_config/imgbtn_remote': '@string/KeyType_channel_up', 'imgbtn_remote_down': '@string/KeyType_channel_down',
    'imgbtn_remote': '@string/txt_test_channel_num', 'imgbtn_standard_remote_probe': 'Scan',
    'imgbtn_wifi_device_probe': '@string/start_search', 'imgbtn_tvshow_share': '@string/remote_menu_share',
    'img_add_task': 'Add task', 'imgview_item_machine_type_img': '@string/app_remote', 'img_sleep_delete': '@string/remote_menu_delete',
    'imageview_delete': '@string/remote_menu_delete', 'imageview_delete_error': '@string/remote_menu_delete',
    'imgview_delete_tag': '@string/remote_menu_delete', 'imgbtn_macro_key_setting_delete': '@string/remote_menu_delete',
    'imgview_diy_rec_key_infrared_item_delete': '@string/remote_menu_delete', 'ad_img': 'Offer', 'imgbtn_help': '@string/remote_menu_help',
    'btn_remote_search': '@string/start_search', 'imgbtn_search_btn': '@string/start_search',
    'imgbtn_macro_key_setting_add': 'Add keys', 'imgbtn_macro_key_empty_notice_add': 'Add keys', 'imgAdd': 'Add remote',
    'imgBack': '@string/KeyType_back', 'imgCloseAd': 'Close', 'imgview_user_icon': 'Account', 'imgview_notice_img': 'Notice',
    'imgview_room_config_channel_num_item_channel_logo': 'Channel',
    'imgbtn_room_config_channel_num_item_channel_info_and_num_test': '@string/txt_test_channel_num',
    'control_backforward': '@string/KeyType_rewind', 'control_forward': '@string/KeyType_forward',
    'control_play_and_pause': 'Play/Pause', 'menu': '@string/ott_key_menu', 'back': '@string/ott_key_back', 'home': '@string/ott_key_home',
    'volume_up': '@string/ott_key_volume_up', 'volume_down': '@string/ott_key_volume_down', 'up': '@string/ott_key_up',
    'down': '@string/ott_key_down', 'left': '@string/ott_key_left', 'right': '@string/ott_key_right', 'snapshot/imageView1': 'Screenshot',
    'imgview_navigation_three_go_using': 'Start', 'img_bt_voice': '@string/public_edit', 'img_bt_add': 'Add',
    'imgview_logo': '@string/app_name', 'testKeyPower': '@string/KeyType_power', 'img_icon': 'Device',
    'imgview_add_favorite_channel': '@string/dialog_feature_add_favorite_channel', 'check_box_Usb': 'USB port',
    'togglebtn_open_net_gsm': 'Mobile data', 'togglebtn_open_net_wifi': 'Wi-Fi', 'togglebtn_timer_enable': 'Timer',
    'togglebtn_poweron_enable': 'Power on', 'togglebtn_poweroff_enable': 'Power off', 'togglebtn_wifiplug_power': 'Power',
    'imgbutton_set_voice': 'Voice control', 'imgbutton_set_wifi': 'TV guide over Wi-Fi only',
    'imgbutton_set_menu_ok_end': 'OK after a channel number', 'imgbutton_set_digital_head': '-/-- before a channel number',
    'imgbutton_set_vibrate': 'Vibrate', 'imgbutton_set_repeat_vibrate': 'Vibrate on held keys',
    'imgbutton_audio_reversal': 'Reverse the dongle audio', 'imgbtn_room_config_channel_num_item_enable_choose': 'Channel in use',
    'layout_auto_match_controller/btn_confirm': '@string/public_ok', 'layout_auto_match_controller/btn_cancel': '@string/assist_retry',
    'btn_add_standard_remote': 'Scan', 'activity_standard/btn_add': '@string/standard_add_new',
    'activity_standard/imageNoremote': '@string/standard_no_remote',
    'air_advanced_add_add': '@string/air_advance_add_item_str', 'layout_usb': 'USB IR dongle',
    'laytout_load_data_error': 'Could not load. Tap to try again.', 'rlayout_load_error': 'Could not load. Tap to try again.',
    'rlayout_loading_failed': 'Could not load. Tap to try again.', 'rlayout_room_config_setting': '@string/epgconfig',
    'rlayout_wifiplug_info': 'Plug details', 'rlayout_wifiplug_timer_task_item': 'Timer task', 'rlayout_poweroff_time': 'Power-off time',
    'rlayout_poweron_time': 'Power-on time', 'current_layout': 'Now', 'best_layout': 'Prime time', 'other_layout': 'Another time',
    'rlayout_settings_sync_channel_setting': '@string/epg_menu_channel_config',
    'rlayout_settings_sync_scene_setting': '@string/SceneActivity_scene_info_txtview_set_txt', 'txt_fragment_desc': '',
    'layout_wifiplug': '@string/wifi_plug', 'rlayout_ottbox': '@string/MachineType_ottbox', 'toggle_usb': 'USB',
    'toggle_temp': 'Keep the temperature', 'togglebtn_wifiplug_power_hot': 'Power'}
LABELS.update(dict.fromkeys(['custom_' + n for n in ('one', 'two', 'three', 'four', 'five', 'six', 'seven', 'eight', 'nine',
                                                   'ten', 'eleven', 'twelve')], ''))   # the widget names the slots it fills
LABELS.update({  # a probe row's connect button, the channel numbers' OK, and the drop-downs' labels (a Spinner's: a line above it)
    'standard_probe_item/bt_contect': '@string/standard_connect', 'standard_probe_item/img_ico': 'Standard remote',
    'btn_channel_cfg_ok': '@string/public_ok',
    'spinner_room_config_select_province': '@string/label_room_province', 'spinner_room_config_select_city': '@string/label_room_city',
    'spinner_room_config_select_provider': '@string/label_room_provider', 'spinner_room_config_select_remote': '@string/label_room_remote',
    'spinner_room_config_select_ott': '@string/label_room_ott', 'spinner_room_config_select_scene': '@string/label_room_scene',
    'spinner_dialog_macro_key_select_remote': '@string/label_macro_remote', 'spinner_dialog_macro_key_select_key': '@string/label_macro_key'})

IMAGES = {  # (layout, id) -> (attribute, drawable): an image view's picture where the code's first is not it
    ('layout_auto_match_controller', 'imgview_sending_flag'): ('src', 'img_test_remote_ico'),
    ('layout_machine_type_select', 'imgbtn_right'): ('background', '@android:color/transparent'),   # a plug scan in test mode only
    ('fragment_forenotice', 'imgbtn_hide_forenotice_fragment'): ('background', 'selector_hide_down'),   # the list starts shown
    ('standard_probe_item', 'img_ico'): ('src', 'standard_icon'),   # a standard remote's row (a plug's row sets its own)
    ('statebar_appoint_notice', 'imgbtn_appoint_delete'): ('src', 'img_appoint_delete'),   # the reminder's delete
    ('statebar_appoint_notice', 'imgview_fore'): ('src', 'img_appoint_show')}   # its programme's picture until the code sets one
DARK_TEXT = {('statebar_appoint_notice', 'txtview_fore_appoint_notice')}   # on the notification's white: dark text
TOGGLES = {'imgbutton_set_voice', 'imgbutton_set_wifi', 'imgbutton_set_menu_ok_end', 'imgbutton_set_digital_head',
           'imgbutton_set_vibrate', 'imgbutton_set_repeat_vibrate', 'imgbutton_audio_reversal',
           'imgbtn_room_config_channel_num_item_enable_choose'}


def words(vid):
    """A short label from a view id: btn_remote_guid_add -> 'Remote guid add'."""
    w = [SAY.get(x.lower(), x.lower()) for x in re.split(r'_|(?<=[a-z])(?=[A-Z])', vid) if x and x.lower() not in
         ('btn', 'bttn', 'button', 'txt', 'txtview', 'textview', 'imgbtn', 'img', 'imgview', 'layout', 'rlayout',
          'linearlayout', 'llayout', 'll', 'rl', 'tv', 'cb', 'rb', 'checkbox', 'more', 'tag', 'flag', 'item', 'view',
          'gridview', 'listview', 'fore', 'unit', 'ly')]
    w = [x for x in w if x]
    if w and w[-1] == 'line':
        return ''   # the line under a tab
    if w and w[-1] in ('yes', 'no', 'OK', 'cancel', 'confirm', 'undo', 'back', 'next', 'retry', 'refresh', 'add',
                       'delete', 'save', 'search', 'close', 'help', 'done', 'finish', 'login', 'register', 'submit',
                       'send', 'edit', 'exit', 'skip', 'start', 'stop', 'share', 'upload', 'download', 'sync'):
        w = w[-1:]   # an action button: its verb
    t = ' '.join(w[-3:])
    return (t[0].upper() + t[1:]) if t else 'OK'


STRINGS = dict(re.findall(r'<string name="(\w+)">([^<]*)</string>', open(os.path.join(RES, 'values/strings.xml'), encoding='utf-8').read()))


def label(layout, v):
    """What a view says: its label on this layout, its label anywhere, or words from its id."""
    return LABELS.get(layout + '/' + v, LABELS.get(v, words(v)))


def plain(text):
    return STRINGS.get(text[8:], text) if text.startswith('@string/') else text


def code_art(layout, v):
    """The drawable the code first gives an image view: ('src' or 'background', name), or None."""
    files = set(w.split(':')[0].rstrip('_') for w in VIEWS.get(layout, {}).get(v, {}).get('where', ()))
    found = []
    for s in SRCS.values():
        if s.name.rstrip('_') in files:
            names = '|'.join([re.escape(n) for n in NAMES.get(v, ())] + [r'findViewById\s*\(\s*R\.id\.%s\s*\)\s*\)?' % v])
            for m in re.finditer(r'(?<![\w])(?:%s)\s*\.\s*set(ImageResource|ImageDrawable|ImageBitmap|BackgroundResource|BackgroundDrawable|Background)\s*\(([^;]*)' % names, s.text):
                d = re.search(r'R\.drawable\.(\w+)', m.group(2))
                if d:
                    found.append((bool(re.search(r'_(clicked|pressed)$', d.group(1))), s.name, m.start(),
                                  'background' if 'Background' in m.group(1) else 'src', d.group(1)))
            for m in re.finditer(r'setImageViewResource\s*\(\s*R\.id\.%s\s*,\s*R\.drawable\.(\w+)' % v, s.text):
                found.append((False, s.name, m.start(), 'src', m.group(1)))
    return min(found)[3:] if found else None


def art(layout, v):
    """An image view's pictures [(attribute, drawable)]: the drawable the code gives it, else for a control a word
    on a shape; a toggle (TOGGLES) has both, the code's on/off background under its name."""
    if (layout, v) in ANIMATED:
        return [('src', ANIMATED[(layout, v)])]
    given = IMAGES.get((layout, v)) or code_art(layout, v)
    if given and v not in TOGGLES:
        return [given]
    if not given and v not in CLICKED and layout + '/' + v not in LABELS and v not in LABELS:
        return [('src', '@android:drawable/ic_menu_gallery')]
    word = plain(label(layout, v))
    if not word:
        return [('src', '@android:color/transparent')]
    slug = '_'.join(re.findall(r'[a-z0-9]+', word.lower().replace('+', ' plus').replace('\u2212', ' minus')))
    return [given] * bool(given) + [('src', 'word_' + slug)]   # tools/gen_drawables.py draws it from the contentDescription


def ctor_ok(full):
    s = SRCS.get(full)
    return s is None or re.search(re.escape(s.name) + r'\s*\(\s*(?:final\s+)?Context\s+\w+\s*,\s*(?:final\s+)?AttributeSet', s.text)


TEXT_ROWS = {'air_advance_simple_spinner_item_black', 'air_advance_simple_spinner_item_white'}  # ArrayAdapter rows
NOTICES = {  # layouts the code shows as they are: their text
    'layout_zaza_diy_notice': 'Plug the IR dongle into the headphone jack, turn the media volume up and point your old remote at the dongle.',
    'layout_htc_diy_notice': 'Point your old remote at the top of the phone, a few centimetres away, and press the key.',
    'more_sub_introduction': 'This app turns your phone into a remote control for TVs, set-top boxes, air conditioners, projectors, fans and more.',
    'layout_more_sub_load': 'Download remotes that other users have shared, or upload the remotes you made yourself.',
}


BANNERS = ('com.example.autoscrollviewpager.AutoScrollViewPager',)   # ad pagers: a banner's height, not the height left
# Number wheels: a fixed height a person reads (PickerView draws its numbers a quarter of its height tall;
# ScrollerNumberPicker shows 7 rows of 32), side by side in one row and outside a ScrollView, which takes their drags.
WHEELS = {'PickerView': '150dp', 'ScrollerNumberPicker': '224dp'}
GONE = {('layout_machine_type_select', 'vp_ad'),   # nothing fills it (the type page fills its own); the standard picker hides it
        ('layout_machine_type_select', 'rlayout_right_btn')}   # the plug scan: the picker starts on the IR page, the plug page shows it
SMALL = ('View', 'TextView', 'Button', 'CheckBox', 'RadioButton', 'ToggleButton', 'Switch', 'ImageView', 'ImageButton',
         'ProgressBar', 'LinearLayout', 'RelativeLayout', 'FrameLayout')
HEAD = re.compile(r'(^|_)((rlayout|layout)_(left|right|ex)_btn|imgbtn_(left|right)|(txtview_|tv_)?title|layout_header|(iv_|img_)?back)$')
VIEW_CONTENT = set(lay for s in SRCS.values() if framework_base(s.full) and not re.match(r'R(\$\w+)?$', s.name)
                   for lay in re.findall(r'R\.layout\.(\w+)', s.text))   # pieces of a view the code makes


def view_layout(cls):
    """The layout a view class shows: its content, else the one it inflates and adds to itself."""
    s = SRCS.get(cls)
    if not s or content_of(cls):
        return content_of(cls)
    for var in re.findall(r'(?<![\w.])(?:this\s*\.\s*)?addView\s*\(\s*(\w+)\s*\)', s.text):
        m = re.search(r'(?<![\w.])' + var + r'\s*=[^;]*?inflate\s*\(\s*R\.layout\.(\w+)', s.text)
        if m:
            return m.group(1)
    return None


def shown_layout(s, arg, pos):
    """The layout of a view the code hands on as arg (an inflate, a new view, or a variable holding one)."""
    m = re.search(r'inflate\s*\([^;]*?R\.layout\.(\w+)', arg)
    if m:
        return m.group(1)
    m = re.match(r'new\s+([\w.]+)\s*\(', arg)
    if m:
        c = resolve(s, m.group(1))
        return view_layout(c) if c and not c.startswith('@') else None
    name = arg.split('.')[-1]
    sets = [a for a in re.finditer(r'(?<!\w)' + re.escape(name) + r'\s*=(?!=)\s*([^;]*);', s.text)]
    sets = [a for a in sets if a.start() < pos][-1:] or sets[:1]
    if sets and re.search(r'inflate\s*\(|^\s*new\s', sets[0].group(1)):
        return shown_layout(s, sets[0].group(1).strip(), pos)
    tg = target(s, arg, pos)
    return tg[1] if tg and tg[0] == 'L' else None


# Layouts the code hands to a dialog as its content: a builder's content area (DialogBuilder and the like put it,
# wrap-sized, above the dialog's own buttons) or a dialog's window. They wrap their content, so the buttons keep
# their height; a list, grid or scroller in them gets a bounded height.
DIALOGS = set()
for s in SRCS.values():
    if re.match(r'R(\$\w+)?$', s.name) or re.search(r'\bsetContentView\s*\(\s*(?:final\s+)?View\s+\w+\s*\)\s*\{', s.text):
        continue   # a builder's own frame, or an activity's
    is_dialog = any(a.split('.')[-1] in ('Dialog', 'AlertDialog') for a in ancestry(s.full))
    for m in re.finditer(r'(?<![\w.])(?:([\w.]+)\s*\.\s*)?(?:setContentView|setView)\s*\(\s*(?!R\.layout)([^;]*?)\)\s*;', s.text):
        q = m.group(1)
        if q in (None, 'this') and not is_dialog or q == 'super':
            continue
        lay = shown_layout(s, m.group(2).strip(), m.start())
        if lay:
            DIALOGS.add(lay)
DIALOG_BOUND = '200dp'   # a list's or scroller's height in a dialog: room left for the title and buttons at 470 dp


def emit(layout):
    if layout in TEXT_ROWS:
        dark = 'black' in layout
        return ('<?xml version="1.0" encoding="utf-8"?>\n<!-- Generated by tools/gen_layouts.py: an ArrayAdapter row. -->\n'
                '<TextView xmlns:android="http://schemas.android.com/apk/res/android"\n    android:id="@android:id/text1"\n'
                '    android:layout_width="match_parent"\n    android:layout_height="wrap_content"\n    android:padding="10dp"\n'
                '    android:textColor="@color/%s" />\n' % ('white' if dark else 'black'))
    views = VIEWS.get(layout, {})
    widget = layout in WIDGETS
    dialog = layout in DIALOGS
    tags = {v: pick(layout, v, d['types']) for v, d in views.items()}
    kids = {}
    for v, d in list(views.items()):
        for p in sorted(d['parents']) or [None]:
            if p and p not in views:
                views[p] = {'types': [], 'parents': set(), 'where': set()}
                tags[p] = 'LinearLayout'
                kids.setdefault(None, []).append(p)
            kids.setdefault(p, []).append(v)
    for p in [k for k in kids if k]:
        base = framework_base(tags[p]) or tags[p]
        if tags[p] == 'View':
            tags[p] = 'LinearLayout'
        elif not is_a(base, 'ViewGroup') or is_a(base, 'AdapterView') or base in ('ListView', 'GridView', 'Spinner'):
            WARN.append('%s/%s (%s) cannot hold %s' % (layout, p, tags[p], kids[p]))
            kids.setdefault(None, []).extend(kids.pop(p))
    if widget:
        for v in tags:
            if tags[v] not in REMOTE_OK:
                tags[v] = 'LinearLayout' if v in kids else ('TextView' if is_a(tags[v], 'TextView') else 'ImageView')
    frags = FRAGS.get(layout, {})
    out = ['<?xml version="1.0" encoding="utf-8"?>',
           '<!-- Generated by tools/gen_layouts.py from the views the code looks up. -->']

    FILLS = set()   # top-level views that take the height left

    def el(v, depth, vertical_parent):
        ind = '    ' * depth
        t = tags[v]
        fb = framework_base(t) or t
        if not ctor_ok(t):
            WARN.append('%s/%s: %s has no (Context, AttributeSet) constructor' % (layout, v, t))
        if fb == 'Spinner' and (v in LABELS or layout + '/' + v in LABELS):
            out.append('%s<TextView android:layout_width="match_parent" android:layout_height="wrap_content" android:text="%s"%s />'
                       % (ind, label(layout, v), ' android:textColor="@color/dialog_content_black"' if dialog else ''))
        a = ['android:id="@+id/%s"' % v, 'android:layout_width="%s"' % ('match_parent' if vertical_parent else '0dp')]
        wheel = WHEELS.get(t.split('.')[-1])
        if wheel:
            a += ['android:layout_height="%s"' % wheel] + ([] if vertical_parent else ['android:layout_weight="1"'])
        elif t in BANNERS and vertical_parent:
            a.append('android:layout_height="50dp"')
        elif (fb in BIG or v in FILLS) and vertical_parent:
            a += ['android:layout_height="%s"' % DIALOG_BOUND] if dialog else ['android:layout_height="0dp"', 'android:layout_weight="1"']
        else:
            a.append('android:layout_height="wrap_content"')
            if not vertical_parent:   # in a row: an equal share of its width
                a.append('android:layout_weight="1"')
        if v.endswith('hold_focus'):   # a field the code only parks the focus in: it takes focus (it has a size) but shows nothing
            a = [x.replace('match_parent', '1dp').replace('wrap_content', '1dp') for x in a]
        if (layout, v) in GONE or re.search(r'(^|_)(error|failed)(_|$)', v) and fb in ('LinearLayout', 'RelativeLayout', 'FrameLayout'):
            a.append('android:visibility="gone"')   # as a failed load's notice: the code shows it, if at all, when a load fails
        if fb == 'GridView':
            a.append('android:numColumns="3"')
        if layout in ITEM_ROWS and (is_a(fb, 'Button') or fb == 'ImageButton'):   # the row takes the tap; a button the code listens to, its own
            a.append('android:focusable="false"')
            if v not in CLICKED and not NAMES.get(v, set()) & CALLS.get('setOnCheckedChangeListener', set()):
                a.append('android:clickable="false"')
        if (fb in BUTTONS or fb == 'TextView') and (v in LABELS or layout + '/' + v in LABELS or v not in TEXTED):
            a.append('android:text="%s"' % label(layout, v))
        if (layout, v) in DARK_TEXT:
            a.append('android:textColor="@color/dialog_content_black"')
        if fb == 'ToggleButton':
            a += ['android:textOn="%s: on"' % plain(label(layout, v)), 'android:textOff="%s: off"' % plain(label(layout, v))]
        if fb in ('ImageView', 'ImageButton'):
            a += ['android:minWidth="32dp"', 'android:minHeight="32dp"'] + ['android:%s="%s"' % (how, pic if '@' in pic else '@drawable/' + pic)
                                                                          for how, pic in art(layout, v)]
            a.append('android:contentDescription="%s"' % plain(label(layout, v)))
        if fb == 'View' and not widget and not wheel:
            a.append('android:minHeight="1dp"')
        children = kids.get(v, []) + [c for c in CHILDREN_OF(t)]
        if not children and fb in ('LinearLayout', 'RelativeLayout') and v not in FILLED and \
                (v in CLICKED or v in LABELS or re.search(r'btn|button', v)):
            children = [('', 'TextView')]   # an empty clickable row or button gets a label
        elif v in LABELS and children and all(tags.get(c) in ('ImageView', 'ImageButton') for c in children):
            children = [('', 'TextView')] + children   # and so does a labelled row of images only
        if fb == 'LinearLayout' or t == 'LinearLayout':
            a.append('android:orientation="vertical"')
        head = '%s<%s %s' % (ind, tag(t), ('\n' + ind + '    ').join(a))
        if not children:
            out.append(head + ' />')
            return
        out.append(head + '>')
        wrap = fb not in ('LinearLayout',) and not is_a(fb, 'LinearLayout')
        if wrap:
            out.append(ind + '    <LinearLayout android:layout_width="match_parent" android:layout_height="%s" android:orientation="vertical">'
                       % ('match_parent' if v in FILLS else 'wrap_content'))
        for c in children:
            if isinstance(c, tuple) and not c[0]:
                out.append('%s<TextView android:layout_width="wrap_content" android:layout_height="wrap_content" android:padding="8dp" android:text="%s" />'
                           % ('    ' * (depth + (2 if wrap else 1)), label(layout, v)))
            elif isinstance(c, tuple):
                tags[c[0]] = c[1] or 'View'
                el(c[0], depth + (2 if wrap else 1), True)
            else:
                el(c, depth + (2 if wrap else 1), True)
        if wrap:
            out.append(ind + '    </LinearLayout>')
        out.append('%s</%s>' % (ind, tag(t)))

    def CHILDREN_OF(t):
        return [(vid, vt) for vid, vt in CHILDREN.get(t, [])]

    def fill(v):   # a list, pager, fragment container or touch pad, or a group holding one
        fb = framework_base(tags[v]) or tags[v]
        return fb in BIG and tags[v] not in BANNERS or any(w.endswith(':container') for w in views[v]['where']) or any(fill(c) for c in kids.get(v, [])) or \
            (v in TOUCHED and not kids.get(v) and fb in ('View', 'LinearLayout', 'RelativeLayout', 'FrameLayout'))

    def small(v):   # a label, image, button or empty row that a third of the width holds
        fb = isinstance(v, str) and (framework_base(tags[v]) or tags[v])
        return fb in SMALL and not kids.get(v) and v not in FILLED and v not in TEXTED and not fill(v)

    def pack(vs):   # runs of small views: rows of three
        rows = []
        for v in vs:
            if small(v) and rows and isinstance(rows[-1], list) and len(rows[-1]) < 3:
                rows[-1].append(v)
            else:
                rows.append([v] if small(v) else v)
        return [r[0] if isinstance(r, list) and len(r) == 1 else r for r in rows]

    def row(vs, depth):   # views side by side, each an equal share of the width
        out.append('%s<LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="horizontal">' % ('    ' * depth))
        for v in vs:
            el(v, depth + 1, False)
        out.append('%s</LinearLayout>' % ('    ' * depth))

    def size(v):   # rows a view takes, about (a group the code fills: more than a few)
        if isinstance(v, list):
            return 1
        if isinstance(v, str) and kids.get(v):
            return sum(size(c) for c in kids[v])
        return 4 if v in FILLED and framework_base(tags.get(v, 'View')) in ('LinearLayout', 'RelativeLayout', 'FrameLayout') else 1

    root = ROOTS.get(layout, 'LinearLayout')
    rfb = framework_base(root) or root
    ns = 'xmlns:android="http://schemas.android.com/apk/res/android"'
    top = kids.get(None, [])
    rattrs = [ns, 'android:layout_width="match_parent"', 'android:layout_height="match_parent"' if not (widget or dialog) else 'android:layout_height="wrap_content"']
    if rfb == 'LinearLayout' or is_a(rfb, 'LinearLayout'):
        rattrs.append('android:orientation="vertical"')
        inner = False
    else:
        inner = bool(top or frags) and not is_a(rfb, 'AdapterView')
    if layout in NOTICES:
        top = top + [('', NOTICES[layout])]
    out.append('<%s %s' % (tag(root), '\n    '.join(rattrs)) + ('>' if top or frags else ' />'))
    if top or frags:
        d0 = 1
        if inner:
            out.append('    <LinearLayout android:layout_width="match_parent" android:layout_height="%s" android:orientation="vertical">'
                       % ('wrap_content' if dialog else 'match_parent'))
            d0 = 2
        top = sorted(top, key=str)
        # the wheels, in the order the code looks them up, share a row above the rest
        wheels = sorted((v for v in top if isinstance(v, str) and tags[v].split('.')[-1] in WHEELS and not kids.get(v)),
                        key=lambda v: min([(w.split(':')[0], int(w.split(':')[1])) for w in views[v]['where'] if w.split(':')[1].isdigit()] or [('', 0)]))
        heads, fills, rest, scroll, scroller = [], [], [v for v in top if v not in wheels], False, None
        if not (widget or layout in ROOTS or layout in ROWS or layout in VIEW_CONTENT):
            # A screen: its small header controls share one row; lists, pagers and containers take the height left;
            # beside them small views share rows of three, and the rest scrolls, in a third of the height beside one of
            # them, when it is more than a few rows (in all of it when nothing takes the height; in a dialog, in a bounded
            # height when more than a few rows). The layout's own empty ScrollView, if any, holds the rest.
            heads = [v for v in rest if isinstance(v, str) and HEAD.search(v) and not kids.get(v) and not fill(v)]
            fills = [v for v in rest if isinstance(v, str) and v not in heads and fill(v)]
            rest = [v for v in rest if v not in heads and v not in fills]
            scroller = next((v for v in fills if not kids.get(v) and framework_base(tags[v]) in ('ScrollView', 'NestedScrollView')), None)
            fills = [v for v in fills if v != scroller]
            if fills or frags:
                rest = pack(rest)
            scroll = bool(rest) and (not (fills or frags) or sum(map(size, rest)) > 3)
            FILLS.update(fills)
        if heads:
            row(heads, d0)
        if wheels:
            row(wheels, d0)
        d = d0 + 2 if scroll or scroller else d0
        if scroll or scroller:
            out.append('%s<%s %sandroid:layout_width="match_parent" %s>'
                       % ('    ' * d0, tag(tags[scroller]) if scroller else 'ScrollView', 'android:id="@+id/%s" ' % scroller if scroller else '',
                          ('android:layout_height="0dp" android:layout_weight="0.5"' if not dialog else
                           'android:layout_height="%s"' % (DIALOG_BOUND if sum(map(size, rest)) > 3 else 'wrap_content'))
                          if scroll else 'android:layout_height="wrap_content"'))
            out.append('%s    <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical">' % ('    ' * d0))
        for v in rest:
            if isinstance(v, list):
                row(v, d)
            elif isinstance(v, tuple):
                out.append('%s<TextView android:layout_width="match_parent" android:layout_height="wrap_content" android:padding="12dp"\n%s    android:text="%s" />'
                           % ('    ' * d, '    ' * d, v[1]))
            else:
                el(v, d, True)
        if scroll or scroller:
            out.append('%s    </LinearLayout>' % ('    ' * d0))
            out.append('%s</%s>' % ('    ' * d0, tag(tags[scroller]) if scroller else 'ScrollView'))
        for v in fills:
            el(v, d0, True)
        for fid, fcls in sorted(frags.items()):
            fcls = fcls + '_' if fcls + '_' in SRCS else fcls   # the AndroidAnnotations subclass binds the views
            out.append('%s<fragment android:id="@+id/%s" android:name="%s" android:layout_width="match_parent" android:layout_height="0dp" android:layout_weight="1" />' % ('    ' * d0, fid, fcls))
        if inner:
            out.append('    </LinearLayout>')
        out.append('</%s>' % tag(root))
    return '\n'.join(out) + '\n'


if __name__ == '__main__':
    os.makedirs(os.path.join(RES, 'layout'), exist_ok=True)
    n = 0
    for lay in sorted(USED):
        path = os.path.join(RES, 'layout', lay + '.xml')
        if os.path.exists(path) and '<!-- hand' in open(path, encoding='utf-8').read(200):
            continue
        open(path, 'w', encoding='utf-8').write(emit(lay))
        n += 1
    for w in WARN:
        print('WARN', w)
    print('%d layouts written' % n)
