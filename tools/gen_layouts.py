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
    for n, meth in re.findall(r'(?<![\w])(\w+)\s*\.\s*(setText|append|setOnClickListener|setOnTouchListener|addView|setAdapter|inflate)\s*\(', s.text):
        CALLS.setdefault(meth, set()).add(n)
for vid, names in NAMES.items():
    if names & (CALLS.get('setText', set()) | CALLS.get('append', set())):
        TEXTED.add(vid)
    if names & (CALLS.get('setOnClickListener', set()) | CALLS.get('setOnTouchListener', set())):
        CLICKED.add(vid)
FILLED = set(vid for vid, names in NAMES.items()
             if names & (CALLS.get('addView', set()) | CALLS.get('setAdapter', set()) | CALLS.get('inflate', set())))
USED = set()
for s in SRCS.values():
    if not re.match(r'R(\$\w+)?$', s.name):
        USED.update(re.findall(r'(?<![\w.])R\.layout\.(\w+)', s.text))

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
       'DrawerLayout', 'ViewFlipper', 'HorizontalScrollView', 'SwipeRefreshLayout')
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
    'txt_standard_line': '', 'textStandard': 'Standard remote', 'positiveButton': 'OK', 'negativeButton': 'Cancel',
    'btn_up_down_edittext_increase': '+', 'btn_up_down_edittext_decrease': '-'}


def words(vid):
    """A short label from a view id: btn_remote_guid_add -> 'Remote guid add'."""
    w = [SAY.get(x.lower(), x.lower()) for x in re.split(r'_|(?<=[a-z])(?=[A-Z])', vid) if x and x.lower() not in
         ('btn', 'bttn', 'button', 'txt', 'txtview', 'textview', 'imgbtn', 'img', 'imgview', 'layout', 'rlayout',
          'linearlayout', 'llayout', 'll', 'rl', 'tv', 'cb', 'rb', 'checkbox', 'more', 'tag', 'flag', 'item', 'view',
          'gridview', 'listview', 'fore', 'unit', 'ly')]
    w = [x for x in w if x]
    if w and w[-1] in ('yes', 'no', 'OK', 'cancel', 'confirm', 'undo', 'back', 'next', 'retry', 'refresh', 'add',
                       'delete', 'save', 'search', 'close', 'help', 'done', 'finish', 'login', 'register', 'submit',
                       'send', 'edit', 'exit', 'skip', 'start', 'stop', 'share', 'upload', 'download', 'sync'):
        w = w[-1:]   # an action button: its verb
    t = ' '.join(w[-3:])
    return (t[0].upper() + t[1:]) if t else 'OK'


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


def emit(layout):
    if layout in TEXT_ROWS:
        dark = 'black' in layout
        return ('<?xml version="1.0" encoding="utf-8"?>\n<!-- Generated by tools/gen_layouts.py: an ArrayAdapter row. -->\n'
                '<TextView xmlns:android="http://schemas.android.com/apk/res/android"\n    android:id="@android:id/text1"\n'
                '    android:layout_width="match_parent"\n    android:layout_height="wrap_content"\n    android:padding="10dp"\n'
                '    android:textColor="@color/%s" />\n' % ('white' if dark else 'black'))
    views = VIEWS.get(layout, {})
    widget = layout in WIDGETS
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

    def el(v, depth, vertical_parent):
        ind = '    ' * depth
        t = tags[v]
        fb = framework_base(t) or t
        if not ctor_ok(t):
            WARN.append('%s/%s: %s has no (Context, AttributeSet) constructor' % (layout, v, t))
        a = ['android:id="@+id/%s"' % v, 'android:layout_width="match_parent"']
        if fb in BIG and vertical_parent:
            a += ['android:layout_height="0dp"', 'android:layout_weight="1"']
        else:
            a.append('android:layout_height="wrap_content"')
        if fb == 'GridView':
            a.append('android:numColumns="3"')
        if (fb in BUTTONS or fb == 'TextView') and (v in LABELS or v not in TEXTED):
            a.append('android:text="%s"' % LABELS.get(v, words(v)))
        if fb in ('ImageView', 'ImageButton'):
            src = ('@drawable/' + ANIMATED[(layout, v)]) if (layout, v) in ANIMATED else '@android:drawable/ic_menu_gallery'
            a += ['android:minWidth="32dp"', 'android:minHeight="32dp"', 'android:src="%s"' % src,
                  'android:contentDescription="%s"' % words(v)]
        if fb == 'View' and not widget:
            a.append('android:minHeight="1dp"')
        children = kids.get(v, []) + [c for c in CHILDREN_OF(t)]
        if not children and fb in ('LinearLayout', 'RelativeLayout') and v not in FILLED and \
                (v in CLICKED or v in LABELS or re.search(r'btn|button', v)):
            children = [('', 'TextView')]   # an empty clickable row or button gets a label
        if fb == 'LinearLayout' or t == 'LinearLayout':
            a.append('android:orientation="vertical"')
        head = '%s<%s %s' % (ind, tag(t), ('\n' + ind + '    ').join(a))
        if not children:
            out.append(head + ' />')
            return
        out.append(head + '>')
        wrap = fb not in ('LinearLayout',) and not is_a(fb, 'LinearLayout')
        if wrap:
            out.append(ind + '    <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical">')
        for c in children:
            if isinstance(c, tuple) and not c[0]:
                out.append('%s<TextView android:layout_width="wrap_content" android:layout_height="wrap_content" android:padding="8dp" android:text="%s" />'
                           % ('    ' * (depth + (2 if wrap else 1)), LABELS.get(v, words(v))))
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

    root = ROOTS.get(layout, 'LinearLayout')
    rfb = framework_base(root) or root
    ns = 'xmlns:android="http://schemas.android.com/apk/res/android"'
    top = kids.get(None, [])
    rattrs = [ns, 'android:layout_width="match_parent"', 'android:layout_height="match_parent"' if not widget else 'android:layout_height="wrap_content"']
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
            out.append('    <LinearLayout android:layout_width="match_parent" android:layout_height="match_parent" android:orientation="vertical">')
            d0 = 2
        for v in sorted(top, key=str):
            if isinstance(v, tuple):
                out.append('%s<TextView android:layout_width="match_parent" android:layout_height="wrap_content" android:padding="12dp"\n%s    android:text="%s" />'
                           % ('    ' * d0, '    ' * d0, v[1]))
            else:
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
        if os.path.exists(path) and '<!-- hand -->' in open(path, encoding='utf-8').read(200):
            continue
        open(path, 'w', encoding='utf-8').write(emit(lay))
        n += 1
    for w in WARN:
        print('WARN', w)
    print('%d layouts written' % n)
