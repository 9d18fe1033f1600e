#!/usr/bin/env python3
"""Writes the app's resources in their plainest working form from what the source uses.

Scans src/main/java (less the older program under air/com/ssdsoftwaresolutions/clickuz) for
R.<type>.<name>, the view lookups (findViewById, binding classes, synthetic imports) and the
three R.java files that stand in source, and writes src/main/res: values (strings with format
args where the code passes them, plurals, arrays, colours, dimens, styles, attrs, styleables,
ids, public.xml pinning the ids of the R.java files in source), layouts with the views the code
looks up (those it clicks in a form a finger can tap: see tappable), drawables (one solid vector or shape each), anims, animators, fonts, raw and xml
files. Resources that an AAR already defines are left to the library (target/aar/*/*/R.txt:
run a build once first). Hand-written files (names in KEEP) are not overwritten.

usage: python3 tools/gen-res.py   (from the project's root)
"""
import colorsys, hashlib, os, re, shutil, struct, sys, zlib, glob, collections

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, 'src/main/java')
RES = os.path.join(ROOT, 'src/main/res')
OLD = 'air/com/ssdsoftwaresolutions/clickuz/'
TYPES = 'fraction|string|id|drawable|layout|color|attr|array|font|style|anim|raw|dimen|styleable|plurals|animator|xml|menu|integer|bool|mipmap|interpolator'
FONT_FILE = '/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf'
FONT_BOLD = '/usr/share/fonts/truetype/dejavu/DejaVuSans-Bold.ttf'
FILE_TYPES = {'drawable', 'layout', 'font', 'raw', 'anim', 'animator', 'xml', 'mipmap', 'menu'}
HEADER = '<?xml version="1.0" encoding="utf-8"?>\n'
ANDROID = 'xmlns:android="http://schemas.android.com/apk/res/android"'
APP = 'xmlns:app="http://schemas.android.com/apk/res-auto"'
# files written by hand beside the generated ones (the generator leaves them alone)
KEEP = set()

WIDGETS = set('''TextView EditText Button ImageView ImageButton ProgressBar SeekBar CheckBox RadioButton RadioGroup
Switch ToggleButton Spinner ListView GridView ScrollView HorizontalScrollView LinearLayout RelativeLayout FrameLayout
TableLayout TableRow GridLayout AutoCompleteTextView MultiAutoCompleteTextView CheckedTextView RatingBar Space
ViewFlipper ViewSwitcher ViewAnimator TextSwitcher ImageSwitcher NumberPicker DatePicker TimePicker CalendarView
SearchView Toolbar VideoView Chronometer TextClock ExpandableListView QuickContactBadge ZoomButton'''.split())
VIEWPKG = {'View', 'ViewGroup', 'ViewStub', 'SurfaceView', 'TextureView'}


def files():
    for d, _, fs in os.walk(SRC):
        for f in fs:
            if f.endswith(('.kt', '.java')):
                p = os.path.join(d, f)
                rel = os.path.relpath(p, SRC)
                if not rel.startswith(OLD):
                    yield rel, open(p, encoding='utf-8', errors='replace').read()


def lib_symbols():
    have = set()
    for rt in glob.glob(os.path.join(ROOT, 'target/aar/*/*/R.txt')):
        for line in open(rt, errors='replace'):
            p = line.split()
            if len(p) >= 3:
                have.add((p[1], p[2]))
    return have


def words(name):
    s = re.sub(r'([a-z0-9])([A-Z])', r'\1 \2', name).replace('_', ' ').replace('.', ' ').strip()
    s = re.sub(r'\s+', ' ', s).lower()
    return (s[:1].upper() + s[1:]) if s else name


def color_of(name, kind=None):
    n = name.lower()
    fixed = [('transparent', '#00000000'), ('white', '#FFFFFF'), ('black', '#000000')]
    for k, v in fixed:
        if k in n:
            return v
    h = int(hashlib.md5(name.encode()).hexdigest()[:6], 16)
    hue = (h % 360) / 360.0
    for k, hv in [('red', 0), ('error', 0), ('orange', 30), ('yellow', 55), ('green', 120), ('success', 120),
                  ('blue', 215), ('purple', 280), ('pink', 330)]:
        if k in n:
            hue = hv / 360.0
    sat = 0.55
    if re.search(r'gr[ae]y|divider|disabled|hint|inactive|secondary', n):
        sat = 0.05
    if re.search(r'text|title|label|font|foreground|icon|tint', n):
        light = 0.25
    elif re.search(r'bg|background|surface|card|window|screen|sheet|container|shimmer', n):
        light = 0.93
    else:
        light = 0.5
    r, g, b = colorsys.hls_to_rgb(hue, light, sat)
    return '#%02X%02X%02X' % (int(r * 255), int(g * 255), int(b * 255))


def dimen_of(name):
    n = name.lower()
    nums = re.findall(r'(\d+)', name)
    text = re.search(r'text|font|size_?sp|sp$', n) is not None and 'icon' not in n
    v = nums[-1] if nums else ('14' if text else '16')
    return v + ('sp' if text else 'dp')


def esc(s):
    return s.replace('&', '&amp;').replace('<', '&lt;').replace("'", "\\'").replace('"', '\\"')


# --- scanning -------------------------------------------------------------------------------

def matching_paren(text, i):
    """text[i] == '(' -> index of its ')' (strings skipped roughly)"""
    depth = 0
    q = None
    j = i
    while j < len(text):
        c = text[j]
        if q:
            if c == '\\':
                j += 2
                continue
            if c == q:
                q = None
        elif c in '"\'':
            q = c
        elif c in '([{':
            depth += 1
        elif c in ')]}':
            depth -= 1
            if depth == 0:
                return j
        j += 1
    return -1


def count_args(text, start, end):
    """top-level comma-separated args in text[start:end]"""
    depth = 0
    n = 1
    q = None
    j = start
    if not text[start:end].strip():
        return 0
    while j < end:
        c = text[j]
        if q:
            if c == '\\':
                j += 2
                continue
            if c == q:
                q = None
        elif c == '"':
            q = c
        elif c in '([{<' and c != '<':
            depth += 1
        elif c in ')]}':
            depth -= 1
        elif c == ',' and depth == 0:
            n += 1
        j += 1
    if text[start:end].rstrip().endswith(','):
        n -= 1  # a trailing comma (Kotlin) adds no argument
    return n


FMT_FUNCS = re.compile(r'(getString|stringResource|getQuantityString|pluralStringResource|str|string|getText)\s*\($')


def fmt_args(text, pos, is_plural):
    """R.string.x at pos: how many format args the call passes (0 if none)"""
    m = re.search(r'([A-Za-z_]\w*)\s*\(\s*$', text[max(0, pos - 80):pos])
    if not m or not FMT_FUNCS.search(m.group(1) + '('):
        return 0
    op = text.rindex('(', 0, pos)
    cl = matching_paren(text, op)
    if cl < 0:
        return 0
    n = count_args(text, op + 1, cl) - 1
    if is_plural:
        n -= 1
    if n <= 0 and text.startswith('.format(', cl + 1):
        o2 = cl + len('.format')
        c2 = matching_paren(text, o2)
        if c2 > 0:
            n = count_args(text, o2 + 1, c2)
    return max(n, 0)


def scan():
    refs = collections.defaultdict(set)
    nargs = collections.defaultdict(int)
    file_layouts = {}
    file_ids = {}
    plain_ids = collections.defaultdict(lambda: collections.Counter())
    shape_needed, vector_needed = set(), set()
    all_files = {}
    for rel, text in files():
        all_files[rel] = text
        aliases = set(re.findall(r'import\s+[\w.]+\.R\s+as\s+(\w+)', text)) | {'R'}
        alias_re = '|'.join(sorted(aliases))
        pat = re.compile(r'(?:(?<![\w.])|(?<=air\.com\.ssdsoftwaresolutions\.clickuz\.)|(?<=uz\.click\.evo\.)'
                         r'|(?<=uz\.myid\.android\.sdk\.)|(?<=uz\.click\.sdui\.)|(?<=com\.quatalin\.hce\.))'
                         r'(?:%s)\.(%s)\.([A-Za-z_]\w*)' % (alias_re, TYPES))
        lays, ids = [], []
        for m in pat.finditer(text):
            t, n = m.group(1), m.group(2)
            if t == 'styleable':
                refs['styleable'].add(n)
                continue
            refs[t].add(n)
            if t in ('string', 'plurals'):
                k = fmt_args(text, m.start(), t == 'plurals')
                nargs[(t, n)] = max(nargs[(t, n)], k)
            elif t == 'layout':
                lays.append(n)
            elif t == 'id':
                ids.append((n, view_type(text, m.start(), m.end(), n)))
            elif t == 'drawable':
                win = text[max(0, m.start() - 40):m.end() + 40]
                if 'GradientDrawable' in win:
                    shape_needed.add(n)
                if re.search(r'painterResource|vectorResource|ImageVector', win):
                    vector_needed.add(n)
        # getString(R.name): the type left out in the source; a string of that name is what it reads
        for m in re.finditer(r'(?:getString|stringResource)\(\s*(?<![\w.])R\.([a-z]\w*)\s*[,)]', text):
            if not re.fullmatch(TYPES, m.group(1)):
                refs['string'].add(m.group(1))
        file_layouts[rel] = lays
        file_ids[rel] = (ids, imports_of(text), package_of(text))
    return refs, nargs, file_layouts, file_ids, shape_needed, vector_needed, all_files


def package_of(text):
    m = re.search(r'^\s*package\s+([\w.]+)', text, re.M)
    return m.group(1) if m else ''


def imports_of(text):
    imp = {}
    for m in re.finditer(r'^\s*import\s+([\w.]+)(?:\s+as\s+(\w+))?\s*;?\s*$', text, re.M):
        full = m.group(1)
        imp[m.group(2) or full.rsplit('.', 1)[-1]] = full
    return imp


TYPE_RE = r'([A-Z][\w]*(?:\.[A-Z]\w*)*)'


def view_type(text, s, e, name):
    pre = text[max(0, s - 160):s]
    post = text[e:e + 80]
    m = re.search(r'findViewById<\s*' + TYPE_RE + r'\??\s*>\s*\(\s*$', pre)
    if m:
        return m.group(1)
    m = re.search(r'\(\s*' + TYPE_RE + r'\s*\)\s*[\w.]*(?:findViewById|findChildViewById|findById)\s*\(\s*(?:\w+\s*,\s*)?$', pre)
    if m:
        return m.group(1)
    m = re.match(r'\s*\)\s*as\??\s*' + TYPE_RE, post)
    if m:
        return m.group(1)
    m = re.search(r'(?:val|var)\s+\w+\s*:\s*' + TYPE_RE + r'\??\s*=\s*[\w.!?()]*?findViewById\s*\(\s*$', pre)
    if m:
        return m.group(1)
    m = re.search(r'(?:^|[;{}\s])' + TYPE_RE + r'\s+\w+\s*=\s*[\w.()]*?findViewById\s*\(\s*$', pre)
    if m and m.group(1) not in ('View',) and m.group(1) != 'return':
        return m.group(1)
    if re.match(r'\s*;', post) and re.search(r'\bid\s*=\s*$', pre):
        # binding class: id = R.id.x;  T v = (T) ViewBindings.findChildViewById(rootView, id);
        m = re.match(r'\s*;\s*(?:final\s+)?' + TYPE_RE + r'\s+\w+\s*=\s*(?:\(\s*' + TYPE_RE + r'\s*\))?', post + text[e + 80:e + 200])
        if m:
            return m.group(2) or m.group(1)
    return 'View'


def fqcn(t, imports, pkg):
    if t in WIDGETS and t in imports and not imports[t].startswith('android.'):
        return imports[t]  # a project view named like a platform widget (utils.views.DatePicker)
    if t in ('View', 'ViewStub', 'ViewGroup') or t in WIDGETS or t in VIEWPKG:
        return t
    if t == 'WebView':
        return 'WebView'
    head = t.split('.')[0]
    if head in imports:
        return imports[head] + t[len(head):]
    if '.' in t and t[0].islower():
        return t
    return (pkg + '.' + t) if pkg else t


SYN_PREFIX = [('et', 'android.widget.EditText'), ('tv', 'android.widget.TextView'), ('btn', 'android.widget.Button'),
              ('ib', 'android.widget.ImageButton'), ('iv', 'android.widget.ImageView'),
              ('rv', 'androidx.recyclerview.widget.RecyclerView'), ('ll', 'android.widget.LinearLayout'),
              ('rl', 'android.widget.RelativeLayout'), ('fl', 'android.widget.FrameLayout'),
              ('cl', 'androidx.constraintlayout.widget.ConstraintLayout'), ('cv', 'androidx.cardview.widget.CardView'),
              ('vp', 'androidx.viewpager.widget.ViewPager'), ('pb', 'android.widget.ProgressBar'),
              ('sw', 'androidx.appcompat.widget.SwitchCompat'), ('cb', 'android.widget.CheckBox'),
              ('sv', 'android.widget.ScrollView'), ('tl', 'com.google.android.material.tabs.TabLayout')]


# --- writers --------------------------------------------------------------------------------

WRITTEN = []
ALL_FILES = {}
BINDING_CLASS = collections.defaultdict(set)
LIST = os.path.join(ROOT, 'tools/gen-res.list')


def hand_written():
    """(type, name) of the resources in src/main/res that this script did not write"""
    have = set()
    for f in glob.glob(os.path.join(RES, '*', '*')):
        d = os.path.basename(os.path.dirname(f))
        t = d.split('-')[0]
        if t == 'values':
            text = open(f, errors='replace').read()
            for m in re.finditer(r'<(string|color|dimen|style|plurals|string-array|integer-array|array|attr|bool|integer|drawable|declare-styleable|item)\b([^>]*)>', text):
                nm = re.search(r'\bname="([^"]+)"', m.group(2))
                if not nm:
                    continue
                kind = m.group(1)
                if kind == 'item':
                    tm = re.search(r'\btype="([^"]+)"', m.group(2))
                    if not tm:
                        continue
                    kind = tm.group(1)
                kind = {'string-array': 'array', 'integer-array': 'array', 'declare-styleable': 'styleable'}.get(kind, kind)
                name = nm.group(1)
                have.add((kind, name.replace('.', '_') if kind == 'style' else name))
            for m in re.finditer(r'@\+id/(\w+)', text):
                have.add(('id', m.group(1)))
        else:
            have.add((t, os.path.splitext(os.path.basename(f))[0].split('.')[0]))
            if t == 'layout':
                for m in re.finditer(r'@\+id/(\w+)', open(f, errors='replace').read()):
                    have.add(('id', m.group(1)))
    return have


def write(rel, content, mode='w'):
    if rel in KEEP:
        return
    WRITTEN.append(rel)
    p = os.path.join(RES, rel)
    os.makedirs(os.path.dirname(p), exist_ok=True)
    with open(p, mode) as f:
        f.write(content)


def png(path, rgb, size=8):
    WRITTEN.append(os.path.relpath(path, RES))
    raw = b''.join(b'\x00' + bytes(rgb) * size for _ in range(size))
    def chunk(t, d):
        return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    data = b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', size, size, 8, 2, 0, 0, 0)) + \
        chunk(b'IDAT', zlib.compress(raw)) + chunk(b'IEND', b'')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'wb').write(data)


def pinned():
    """(type, name) -> id from the R.java files that stand in source and tools/gen-res-pins.txt"""
    pins = {}
    for rel in ('uz/myid/android/sdk/R.java', 'uz/click/sdui/R.java', 'com/quatalin/hce/R.java'):
        text = open(os.path.join(SRC, rel)).read()
        parts = re.split(r'class\s+(\w+)\s*\{', text)
        for t, body in zip(parts[1::2], parts[2::2]):
            for fm in re.finditer(r'int\s+(\w+)\s*=\s*(\d+)\s*;', body):
                pins[(t, fm.group(1))] = int(fm.group(2))
    # literal ids that holder classes in source hold (type name id a line): the resource they name
    for line in open(os.path.join(ROOT, 'tools/gen-res-pins.txt')):
        p = line.split('#')[0].split()
        if p:
            pins[(p[0], p[1])] = int(p[2], 0)
    return pins


def main():
    have = lib_symbols()
    if not have:
        sys.exit('gen-res: no target/aar/*/*/R.txt: build once first (mvn -o process-sources)')
    refs, nargs, file_layouts, file_ids, shape_needed, vector_needed, all_files = scan()
    ALL_FILES.update(all_files)
    pins = pinned()
    for (t, n) in pins:
        refs[t].add(n)
    refs['drawable'].add('ic_launcher_app')
    refs['layout'].update(['layout_widget_clickevo', 'layout_service_widget_clickevo', 'widget_layout'])
    synthetic = synthetic_uses(all_files)
    binds = bindings(all_files, pins)
    for lay, (root, views, imports, pkg) in binds.items():
        refs['layout'].add(lay)
        refs['id'].update(views)
    for lay in synthetic:
        refs['layout'].add(lay)
        for vid in synthetic[lay]:
            refs['id'].add(vid)
    bad = sorted('%s/%s' % (t, n) for t in FILE_TYPES - {'drawable'} for n in refs.get(t, ()) if not re.match(r'^[a-z0-9_]+$', n))
    mine = lambda t: sorted(n for n in refs.get(t, ()) if (t, n) not in have
                            and (t not in FILE_TYPES or re.match(r'^[a-z0-9_]+$', n)))

    # wipe what an earlier run wrote (tools/gen-res.list); what others wrote stays and wins
    if os.path.exists(LIST):
        for rel in open(LIST).read().split():
            if os.path.exists(os.path.join(RES, rel)):
                os.remove(os.path.join(RES, rel))
    have |= hand_written()

    v = []
    # strings
    out = [HEADER, '<resources>\n']
    for n in mine('string'):
        k = nargs.get(('string', n), 0)
        val = esc(words(n)) + ''.join(' %%%d$s' % (i + 1) for i in range(k))
        if n == 'app_name':
            val = 'Click'
        out.append('    <string name="%s"%s>%s</string>\n' % (n, ' formatted="true"' if k else '', val))
    out.append('</resources>\n')
    write('values/strings.xml', ''.join(out))
    # plurals
    out = [HEADER, '<resources>\n']
    for n in mine('plurals'):
        k = nargs.get(('plurals', n), 0)
        args = ''.join(' %%%d$s' % (i + 1) for i in range(k))
        out.append('    <plurals name="%s">\n        <item quantity="one">%s%s</item>\n'
                   '        <item quantity="other">%s%s</item>\n    </plurals>\n' % (n, esc(words(n)), args, esc(words(n)), args))
    # arrays
    for n in mine('array'):
        items = ['January', 'February', 'March', 'April', 'May', 'June', 'July', 'August', 'September',
                 'October', 'November', 'December'] if 'month' in n else [words(n) + ' ' + str(i) for i in (1, 2, 3)]
        out.append('    <string-array name="%s">\n%s    </string-array>\n' % (n, ''.join('        <item>%s</item>\n' % i for i in items)))
    # colours
    for n in mine('color'):
        out.append('    <color name="%s">%s</color>\n' % (n, color_of(n)))
    # fractions
    for n in mine('fraction'):
        out.append('    <item type="fraction" name="%s">100%%</item>\n' % n)
    # dimens
    for n in mine('dimen'):
        out.append('    <dimen name="%s">%s</dimen>\n' % (n, dimen_of(n)))
    # ids (pinned ones stay here even when a layout declares them: aapt v1 wants a pinned id defined in values)
    for n in sorted(set(mine('id')) | {n for (t, n) in pins if t == 'id'}):
        out.append('    <item type="id" name="%s"/>\n' % n)
    # attrs: colour attrs get a value in the app's theme
    color_attrs = []
    for n in mine('attr'):
        if not re.search(r'Style|[Ss]ize|[Hh]eight|[Ww]idth|[Pp]adding|[Mm]argin|Appearance|Drawable|Icon', n):
            out.append('    <attr name="%s" format="color|reference"/>\n' % n)
            color_attrs.append(n)
        else:
            out.append('    <attr name="%s" format="reference|dimension|color|boolean|integer|float|string"/>\n' % n)
    # drawables whose names cannot be file names: a colour drawable each
    for n in sorted(refs.get('drawable', ())):
        if ('drawable', n) not in have and not re.match(r'^[a-z0-9_]+$', n):
            out.append('    <drawable name="%s">%s</drawable>\n' % (n, color_of(n)))
    out += styleables(refs, all_files, have)
    # styles
    for n in mine('style'):
        out.append(style_of(n, color_attrs))
    # the app's theme (the manifest names it)
    out.append(style_of('AppTheme', color_attrs, force_theme=True))
    out.append('</resources>\n')
    write('values/values.xml', ''.join(out))
    # public.xml: ids of the R.java files in source keep their values
    out = [HEADER, '<resources>\n']
    types = {}
    unpinned = []
    for (t, n), i in sorted(pins.items(), key=lambda x: x[1]):
        tb = (i >> 16) & 0xff
        if tb == 1 and t != 'attr':
            # aapt v1 makes attr type 1 ("First type is not attr!"): these keep no pin
            unpinned.append('%s/%s' % (t, n))
            continue
        if types.setdefault(t, tb) != tb:
            sys.exit('gen-res: type %s pinned with two type ids' % t)
        out.append('    <public type="%s" name="%s" id="0x%08x"/>\n' % (t, n.replace('_', '.') if t == 'style' else n, i))
    if len(set(types.values())) != len(types):
        sys.exit('gen-res: two types share a type id')
    out.append('</resources>\n')
    write('values/public.xml', ''.join(out))
    print('gen-res: not pinned (type 1 is attr under aapt v1): ' + ' '.join(unpinned))

    # drawables
    for n in mine('drawable'):
        write_drawable(n, shape_needed, vector_needed)
    for n in mine('mipmap'):
        png(os.path.join(RES, 'mipmap/%s.png' % n), (40, 120, 200), 48)
    # anims
    for n in mine('anim'):
        write('anim/%s.xml' % n, anim_of(n))
    for n in mine('animator'):
        write('animator/%s.xml' % n, HEADER + '<selector %s>\n    <item android:state_pressed="true">\n'
              '        <objectAnimator android:propertyName="scaleX" android:valueTo="0.96" android:duration="100" android:valueType="floatType"/>\n'
              '    </item>\n    <item>\n'
              '        <objectAnimator android:propertyName="scaleX" android:valueTo="1" android:duration="100" android:valueType="floatType"/>\n'
              '    </item>\n</selector>\n' % ANDROID)
    # fonts
    os.makedirs(os.path.join(RES, 'font'), exist_ok=True)
    for n in mine('font'):
        src = FONT_BOLD if re.search(r'bold|black|heavy|semi', n) else FONT_FILE
        shutil.copyfile(src, os.path.join(RES, 'font/%s.ttf' % n))
        WRITTEN.append('font/%s.ttf' % n)
    # raw
    for n in mine('raw'):
        if re.search(r'loader|anim|lottie|loading', n):
            write('raw/%s.json' % n, '{"v":"5.7.4","fr":30,"ip":0,"op":30,"w":100,"h":100,"nm":"%s","ddd":0,"assets":[],"layers":[]}\n' % n)
        elif n.startswith('nfc'):
            png(os.path.join(RES, 'raw/%s.png' % n), (60, 140, 220), 32)
        else:
            wav(os.path.join(RES, 'raw/%s.wav' % n))
    # xml
    for n in mine('xml'):
        write('xml/%s.xml' % n, xml_of(n))
    # the xml files the manifest names
    for n, body in MANIFEST_XML.items():
        write('xml/%s.xml' % n, HEADER + body)
    # layouts
    layouts(refs, file_layouts, file_ids, synthetic, have, binds)
    open(LIST, 'w').write('\n'.join(sorted(set(WRITTEN))) + '\n')
    print('gen-res: left out (a file name must be [a-z0-9_]): ' + ' '.join(bad))
    print('gen-res: %s' % ', '.join('%s %d' % (t, len(mine(t))) for t in sorted(refs)))


def write_drawable(n, shape_needed, vector_needed):
    c = color_of(n)
    shape = n in shape_needed or (re.search(r'(^bg_|_bg$|_bg_|background|shape|rounded|corner|border|stroke|selector)', n)
                                  and n not in vector_needed)
    if shape:
        write('drawable/%s.xml' % n, HEADER + '<shape %s android:shape="rectangle">\n    <solid android:color="%s"/>\n'
              '    <corners android:radius="4dp"/>\n    <size android:width="24dp" android:height="24dp"/>\n</shape>\n' % (ANDROID, c))
    else:
        write('drawable/%s.xml' % n, HEADER + '<vector %s android:width="24dp" android:height="24dp"\n'
              '    android:viewportWidth="24" android:viewportHeight="24">\n'
              '    <path android:fillColor="%s" android:pathData="M2,2h20v20h-20z"/>\n</vector>\n' % (ANDROID, c))


ACCOUNT = 'air.com.ssdsoftwaresolutions.clickuz'
MANIFEST_XML = {
    'authenticator': '<account-authenticator %s android:accountType="%s"\n    android:icon="@drawable/ic_launcher_app" '
                     'android:smallIcon="@drawable/ic_launcher_app" android:label="@string/app_name"/>\n' % (ANDROID, ACCOUNT),
    'syncadapter': '<sync-adapter %s android:contentAuthority="com.android.contacts"\n    android:accountType="%s" '
                   'android:supportsUploading="false" android:userVisible="true"/>\n' % (ANDROID, ACCOUNT),
    'contacts': '<ContactsAccountType %s>\n    <ContactsDataKind android:mimeType="vnd.android.cursor.item/vnd.%s.transfer"\n'
                '        android:icon="@drawable/ic_launcher_app" android:summaryColumn="data2" android:detailColumn="data3"/>\n'
                '</ContactsAccountType>\n' % (ANDROID, ACCOUNT),
    'file_paths': '<paths>\n    <cache-path name="cache" path="."/>\n    <files-path name="files" path="."/>\n'
                  '    <external-files-path name="external_files" path="."/>\n    <external-cache-path name="external_cache" path="."/>\n'
                  '    <external-path name="external" path="."/>\n</paths>\n',
}
for _n, _lay in [('widget_app_info', 'layout_widget_clickevo'), ('service_widget_app_info', 'layout_service_widget_clickevo'),
                 ('widget_info', 'widget_layout'), ('glance_widget_info', 'glance_default_loading_layout')]:
    MANIFEST_XML[_n] = ('<appwidget-provider %s android:minWidth="250dp" android:minHeight="40dp"\n'
                        '    android:updatePeriodMillis="1800000" android:initialLayout="@layout/%s"\n'
                        '    android:resizeMode="horizontal|vertical" android:widgetCategory="home_screen"/>\n' % (ANDROID, _lay))


def wav(path, ms=100):
    WRITTEN.append(os.path.relpath(path, RES))
    rate = 8000
    n = rate * ms // 1000
    data = bytes(128 + int(60 * ((i // 8) % 2 * 2 - 1)) for i in range(n))
    hdr = b'RIFF' + struct.pack('<I', 36 + n) + b'WAVEfmt ' + struct.pack('<IHHIIHH', 16, 1, 1, rate, rate, 1, 8) + \
        b'data' + struct.pack('<I', n)
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'wb').write(hdr + data)


def style_of(n, color_attrs, force_theme=False):
    name = n.replace('_', '.')
    items = ''
    if force_theme or re.search(r'Theme', n) and not re.search(r'Overlay|Animation', n):
        if re.search(r'BottomSheet|Bottom', n):
            parent = 'Theme.Design.Light.BottomSheetDialog'
        elif re.search(r'Dialog', n):
            parent = 'Theme.MaterialComponents.Light.Dialog'
        else:
            parent = 'Theme.MaterialComponents.Light.NoActionBar'
        items = ''.join('        <item name="%s">%s</item>\n' % (a, color_of(a)) for a in color_attrs)
        items += '        <item name="colorPrimary">#1E6FD9</item>\n        <item name="colorAccent">#1E6FD9</item>\n'
    elif re.search(r'Dialog|Sheet', n) and not re.search(r'Animation|Shape', n):
        parent = 'Theme.MaterialComponents.Light.Dialog' if 'Sheet' not in n else 'Theme.Design.Light.BottomSheetDialog'
        if 'Transparent' in n or 'NoBackground' in n:
            items = '        <item name="android:windowBackground">@android:color/transparent</item>\n'
    elif re.search(r'Animation', n):
        parent = ''
        items = ('        <item name="android:windowEnterAnimation">@android:anim/fade_in</item>\n'
                 '        <item name="android:windowExitAnimation">@android:anim/fade_out</item>\n')
    elif re.search(r'Shape', n):
        parent = ''
        items = '        <item name="cornerSize">0dp</item>\n'
    elif re.search(r'Text', n):
        parent = 'TextAppearance.AppCompat'
    else:
        parent = ''
    return '    <style name="%s" parent="%s">\n%s    </style>\n' % (name, parent, items)


def anim_of(n):
    if n.startswith('layout_animation'):
        return HEADER + '<layoutAnimation %s android:delay="10%%" android:animation="@android:anim/fade_in"/>\n' % ANDROID
    if 'shake' in n:
        return HEADER + ('<translate %s android:fromXDelta="0" android:toXDelta="10" android:duration="50"\n'
                         '    android:repeatCount="5" android:repeatMode="reverse"/>\n' % ANDROID)
    if re.search(r'slide|side', n):
        frm, to = ('100%', '0') if re.search(r'_in|in_|up', n) else ('0', '100%')
        if re.search(r'left', n) and frm == '0':
            to = '-100%'
        attr = 'Y' if re.search(r'up|down', n) else 'X'
        return HEADER + '<translate %s android:from%sDelta="%s" android:to%sDelta="%s" android:duration="250"/>\n' % (
            ANDROID, attr, frm, attr, to)
    a, b = ('1', '0') if re.search(r'out|exit', n) else ('0', '1')
    return HEADER + '<alpha %s android:fromAlpha="%s" android:toAlpha="%s" android:duration="200"/>\n' % (ANDROID, a, b)


def xml_of(n):
    if 'apdu' in n:
        return HEADER + ('<host-apdu-service %s android:description="@string/apdu_service_description"\n'
                         '    android:requireDeviceUnlock="false">\n'
                         '    <aid-group android:category="payment" android:description="@string/aid_description">\n'
                         '        <aid-filter android:name="325041592E5359532E4444463031"/>\n'
                         '        <aid-filter android:name="A0000000031010"/>\n'
                         '        <aid-filter android:name="A0000000041010"/>\n'
                         '    </aid-group>\n</host-apdu-service>\n' % ANDROID)
    if 'backup' in n:
        return HEADER + '<full-backup-content/>\n'
    if 'extraction' in n:
        return HEADER + '<data-extraction-rules>\n    <cloud-backup/>\n</data-extraction-rules>\n'
    return HEADER + '<PreferenceScreen %s/>\n' % ANDROID


def styleables(refs, all_files, have):
    """declare-styleable for R.styleable.Foo, attrs typed from the getters that read them"""
    out = []
    getter_fmt = {'getColor': 'color', 'getColorStateList': 'color|reference', 'getDimension': 'dimension',
                  'getDimensionPixelSize': 'dimension', 'getDimensionPixelOffset': 'dimension',
                  'getBoolean': 'boolean', 'getInt': 'integer', 'getInteger': 'integer', 'getFloat': 'float',
                  'getString': 'string', 'getText': 'string', 'getResourceId': 'reference', 'getDrawable': 'reference',
                  'getLayoutDimension': 'dimension'}
    groups = collections.OrderedDict()
    for n in sorted(refs.get('styleable', ())):
        if '_' in n:
            g, a = n.split('_', 1)
            groups.setdefault(g, collections.OrderedDict())[a] = None
        else:
            groups.setdefault(n, collections.OrderedDict())
    for g, attrs in groups.items():
        # read by index in the custom view (obtainStyledAttributes(attrs, R.styleable.G) ... getX(0))
        for rel, text in all_files.items():
            m = re.search(r'R\.styleable\.%s\b(?!_)' % g, text)
            if not m:
                continue
            body = text[m.end():m.end() + 1500]
            for gm in re.finditer(r'(?:(\w+)\s*[=(]\s*)?\w+\.(get\w+)\(\s*(?:R\.styleable\.%s_(\w+)|(\d+))' % g, body):
                if gm.group(3):
                    attrs[gm.group(3)] = getter_fmt.get(gm.group(2), 'string')
                else:
                    # read by index: named after what the value goes to (mask = a.getString(0) -> mask)
                    to = re.sub(r'^set(?=[A-Z])', '', gm.group(1) or 'attr' + gm.group(4))
                    attrs[to[0].lower() + to[1:]] = getter_fmt.get(gm.group(2), 'string')
    for g, attrs in groups.items():
        if ('styleable', g) in have:
            continue
        out.append('    <declare-styleable name="%s">\n' % g)
        for a, f in attrs.items():
            if a.startswith('android_'):
                out.append('        <attr name="android:%s"/>\n' % a[8:])
            elif ('attr', a) in have or ('attr', a) in [('attr', x) for x in refs.get('attr', ())]:
                out.append('        <attr name="%s"/>\n' % a)
            else:
                out.append('        <attr name="%s" format="%s"/>\n' % (a, f or 'string'))
        out.append('    </declare-styleable>\n')
    return out


# kotlinx.android.synthetic: (layout, 'main' | 'view') -> {view id: view class}, from what the 44 files that
# import them use (the view classes from the project's own findViewById casts and binding classes where
# those name the same id, else from the id's prefix and the members the code calls)
SYNTHETIC = {
    ('activity_add_favorite_widget', 'main'): {'ivBack': 'androidx.appcompat.widget.AppCompatImageView',
        'progress': 'android.widget.ProgressBar',
        'rvFavorites': 'uz.click.evo.utils.views.FeaturedRecyclerView'},
    ('activity_add_widget_item', 'main'): {'cvAddFavorite': 'androidx.cardview.widget.CardView',
        'cvAddService': 'androidx.cardview.widget.CardView',
        'ivBack': 'androidx.appcompat.widget.AppCompatImageView'},
    ('activity_click_pas_pin_entry', 'main'): {'etPin': 'uz.click.evo.utils.views.PasswordView',
        'ivBack': 'androidx.appcompat.widget.AppCompatImageView',
        'ivEye': 'androidx.appcompat.widget.AppCompatImageView',
        'numpad': 'android.widget.FrameLayout',
        'pbLoading': 'android.widget.ProgressBar',
        'tvErrorText': 'android.widget.TextView'},
    ('activity_offline_transfers', 'main'): {'ivBack': 'androidx.appcompat.widget.AppCompatImageView',
        'tabLayout': 'com.google.android.material.tabs.TabLayout',
        'viewPager': 'androidx.viewpager.widget.ViewPager'},
    ('activity_promo_five_k', 'main'): {'btnInvite': 'uz.click.evo.utils.views.EvoButton',
        'ivBack': 'androidx.appcompat.widget.AppCompatImageView',
        'llCenterOval': 'android.widget.LinearLayout',
        'llPromoRules': 'android.widget.LinearLayout',
        'tvEarned': 'android.widget.TextView',
        'tvInfoTrys': 'android.widget.TextView',
        'tvTitle': 'android.widget.TextView',
        'tvTotalBudget': 'com.hanks.htextview.scale.ScaleTextView'},
    ('activity_promo_five_k_invitation', 'main'): {'btnInvite': 'uz.click.evo.utils.views.EvoButton',
        'etNumber': 'uz.click.evo.utils.views.PhoneNumberEditTextView',
        'ivBack': 'androidx.appcompat.widget.AppCompatImageView',
        'ivContact': 'android.widget.ImageView',
        'progress': 'android.widget.ProgressBar',
        'rvInvitations': 'androidx.recyclerview.widget.RecyclerView',
        'tvEmptyText': 'android.widget.TextView',
        'tvHeader': 'android.widget.TextView'},
    ('activity_services', 'main'): {'ivBack': 'androidx.appcompat.widget.AppCompatImageView',
        'tvTitle': 'android.widget.TextView'},
    ('dialog_add_card_info', 'main'): {'btnOk': 'android.widget.TextView',
        'tvInfo': 'android.widget.TextView',
        'tvPhone': 'android.widget.TextView'},
    ('dialog_card_closed', 'main'): {'btnCancel': 'android.widget.TextView',
        'btnSuccess': 'android.widget.Button'},
    ('dialog_gallery_hand_entry', 'main'): {'btnCancel': 'android.widget.TextView',
        'btnNext': 'uz.click.evo.utils.views.EvoButton',
        'etCardNumber': 'android.widget.EditText',
        'etExpired': 'android.widget.EditText',
        'ivCardImage': 'com.github.chrisbanes.photoview.PhotoView'},
    ('dialog_main_screen_tips', 'main'): {'clContainer': 'androidx.constraintlayout.widget.ConstraintLayout',
        'tvLeftTip': 'uz.click.evo.utils.views.TipView',
        'tvRightTip': 'uz.click.evo.utils.views.TipView',
        'tvTopTip': 'uz.click.evo.utils.views.TipView'},
    ('dialog_note_change_theme', 'main'): {'btnCancel': 'android.widget.TextView',
        'btnSuccess': 'android.widget.Button',
        'flContent': 'android.widget.FrameLayout',
        'llContent': 'android.widget.LinearLayout'},
    ('dialog_notification', 'view'): {'btnClose': 'uz.click.evo.utils.views.EvoButton'},
    ('dialog_open_wallet_info', 'view'): {'btnSuccess': 'android.widget.Button',
        'clContainer': 'androidx.constraintlayout.widget.ConstraintLayout',
        'tvSubTitle': 'android.widget.TextView'},
    ('dialog_pay_status_info', 'main'): {'btnBackToServices': 'android.widget.Button',
        'btnCancel': 'android.widget.TextView',
        'ivBack': 'androidx.appcompat.widget.AppCompatImageView',
        'ivStatusIcon': 'android.widget.ImageView',
        'llNotificationMessage': 'android.widget.LinearLayout',
        'rvOperations': 'uz.click.evo.utils.views.OptionalRecyclerView',
        'tvAmount': 'android.widget.TextView',
        'tvNotificationMessage': 'android.widget.TextView',
        'tvNotificationMessageCenter': 'android.widget.TextView',
        'tvStatus': 'android.widget.TextView',
        'tvTransactionParam': 'android.widget.TextView'},
    ('dialog_transfer_status', 'view'): {'btnCancel': 'android.widget.TextView',
        'btnRetry': 'android.widget.Button',
        'tvErrorText': 'android.widget.TextView',
        'tvNotificationMessage': 'android.widget.TextView',
        'tvStatus': 'android.widget.TextView'},
    ('dialog_tutorial', 'main'): {'btnSuccess': 'android.widget.Button',
        'indicator': 'me.relex.circleindicator.CircleIndicator',
        'vpTutorial': 'androidx.viewpager.widget.ViewPager'},
    ('favorites_adapter_item', 'view'): {'cvContent': 'android.widget.LinearLayout',
        'ivDelete': 'androidx.appcompat.widget.AppCompatImageView',
        'ivEdit': 'androidx.appcompat.widget.AppCompatImageView',
        'ivIcon': 'androidx.appcompat.widget.AppCompatImageView',
        'llAmount': 'android.widget.LinearLayout',
        'swipeLayout': 'com.chauthai.swipereveallayout.SwipeRevealLayout',
        'tvAmount': 'android.widget.TextView',
        'tvFavoriteServiceName': 'android.widget.TextView',
        'tvIdentifier': 'android.widget.TextView'},
    ('fragment_auth', 'main'): {'btnNext': 'uz.click.evo.utils.views.EvoButton',
        'etMobileNumber': 'uz.click.evo.utils.views.PhoneNumberEditTextView',
        'numpad': 'android.widget.FrameLayout',
        'tvErrorText': 'android.widget.TextView'},
    ('fragment_auth_confrim', 'main'): {'btnNext': 'uz.click.evo.utils.views.EvoButton',
        'etCode': 'android.widget.EditText',
        'ivRefresh': 'androidx.appcompat.widget.AppCompatImageView',
        'numpad': 'android.widget.FrameLayout',
        'tvErrorText': 'android.widget.TextView',
        'tvMobileNumber': 'android.widget.TextView',
        'tvTimer': 'android.widget.TextView'},
    ('fragment_bottom_sheet_add_myhome', 'view'): {'btnAdd': 'android.widget.Button',
        'etName': 'android.widget.EditText',
        'ivClose': 'android.widget.ImageView',
        'tvTitle': 'android.widget.TextView'},
    ('fragment_date_picker', 'main'): {'dayPickerContainer': 'android.widget.FrameLayout',
        'monthPickerContainer': 'android.widget.FrameLayout',
        'yearPickerContainer': 'android.widget.FrameLayout'},
    ('fragment_date_picker', 'view'): {'btnNext': 'uz.click.evo.utils.views.EvoButton',
        'dayPicker': 'uz.click.evo.utils.views.DatePicker',
        'dayPickerContainer': 'android.widget.FrameLayout',
        'monthPicker': 'uz.click.evo.utils.views.DatePicker',
        'monthPickerContainer': 'android.widget.FrameLayout',
        'tvPickedDate': 'android.widget.TextView',
        'tvTitle': 'android.widget.TextView',
        'yearPicker': 'uz.click.evo.utils.views.DatePicker',
        'yearPickerContainer': 'android.widget.FrameLayout'},
    ('fragment_my_card', 'main'): {'appBar': 'com.google.android.material.appbar.AppBarLayout',
        'cvMyCard': 'uz.click.evo.utils.views.CardView',
        'flRepeat': 'android.widget.FrameLayout',
        'ivArrowOperations': 'android.widget.ImageView',
        'ivMainCard': 'android.widget.ImageView',
        'llMainCard': 'android.widget.LinearLayout',
        'progress': 'android.widget.ProgressBar',
        'toolbar': 'com.google.android.material.appbar.CollapsingToolbarLayout',
        'tvEmptyText': 'android.widget.TextView',
        'tvLastOperations': 'android.widget.TextView',
        'tvMainCard': 'android.widget.TextView'},
    ('fragment_payment_card_picker', 'view'): {'llButtomBtns': 'android.widget.LinearLayout',
        'rvCards': 'androidx.recyclerview.widget.RecyclerView'},
    ('fragment_pin_confirmation', 'main'): {'btnSave': 'uz.click.evo.utils.views.EvoButton',
        'etPin': 'uz.click.evo.utils.views.PasswordView',
        'ivEye': 'androidx.appcompat.widget.AppCompatImageView',
        'numpad': 'android.widget.FrameLayout',
        'tvErrorText': 'android.widget.TextView'},
    ('fragment_reports', 'main'): {'flRepeat': 'android.widget.FrameLayout',
        'progress': 'android.widget.ProgressBar',
        'rvPayments': 'androidx.recyclerview.widget.RecyclerView',
        'tvEmptyText': 'android.widget.TextView'},
    ('fragment_screen', 'view'): {'flVPMain': 'android.widget.FrameLayout',
        'llBottom': 'android.widget.LinearLayout',
        'llCallClick': 'android.widget.LinearLayout',
        'tlTab': 'com.google.android.material.tabs.TabLayout',
        'tvUserName': 'android.widget.TextView',
        'vpScreen': 'androidx.viewpager.widget.ViewPager'},
    ('fragment_security', 'main'): {'llAppLock': 'android.widget.LinearLayout',
        'llChangePin': 'android.widget.LinearLayout',
        'llDevices': 'android.widget.LinearLayout',
        'llPaymentAskPin': 'android.widget.LinearLayout',
        'llShowBalance': 'android.widget.LinearLayout',
        'llUseFingerprint': 'android.widget.LinearLayout',
        'swAppLock': 'androidx.appcompat.widget.SwitchCompat',
        'swPaymentAskPin': 'androidx.appcompat.widget.SwitchCompat',
        'swShowBalance': 'androidx.appcompat.widget.SwitchCompat',
        'swUseFingerprint': 'androidx.appcompat.widget.SwitchCompat'},
    ('fragment_services', 'main'): {'btnQr': 'android.widget.Button',
        'etSearchText': 'android.widget.EditText',
        'llNotFoundText': 'android.widget.LinearLayout',
        'rvCategory': 'androidx.recyclerview.widget.RecyclerView',
        'rvServiceList': 'androidx.recyclerview.widget.RecyclerView',
        'tvCloseSearch': 'android.widget.TextView'},
    ('fragment_sidesheet_card_picker_filter', 'view'): {'btnCancel': 'android.widget.TextView',
        'rvCards': 'androidx.recyclerview.widget.RecyclerView'},
    ('fragment_technical_support', 'view'): {'llSupportFoundBug': 'android.widget.LinearLayout',
        'rvSupportCategories': 'androidx.recyclerview.widget.RecyclerView'},
    ('fragment_tutorial', 'main'): {'ivStep': 'android.widget.ImageView',
        'tvStep': 'android.widget.TextView',
        'tvTitle': 'android.widget.TextView'},
    ('fragment_write_to_support', 'view'): {'backgroundCard': 'android.widget.LinearLayout',
        'btnSend': 'uz.click.evo.utils.views.EvoButton',
        'etReason': 'android.widget.EditText',
        'tvSupportCategory': 'android.widget.TextView'},
    ('fragments_details_news', 'view'): {'btnNext': 'uz.click.evo.utils.views.EvoButton',
        'ivContent': 'androidx.appcompat.widget.AppCompatImageView',
        'ivHeart': 'androidx.appcompat.widget.AppCompatImageView',
        'ivHeartInCenter': 'android.widget.ImageView',
        'ivView': 'androidx.appcompat.widget.AppCompatImageView',
        'llMain': 'android.widget.LinearLayout',
        'msvMain': 'uz.click.evo.utils.views.ModernScrollView',
        'progress': 'android.widget.ProgressBar',
        'tvDate': 'android.widget.TextView',
        'tvHeartCount': 'com.yy.mobile.rollingtextview.RollingTextView',
        'tvTextContent': 'android.widget.TextView',
        'tvTitle': 'android.widget.TextView',
        'tvViewCount': 'android.widget.TextView'},
    ('invoice_item', 'view'): {'ivIcon': 'androidx.appcompat.widget.AppCompatImageView',
        'llActionButtonsContainer': 'android.widget.LinearLayout',
        'llDetails': 'android.widget.LinearLayout',
        'pbRejectLoading': 'android.widget.ProgressBar',
        'tvAcceptRequest': 'android.widget.TextView',
        'tvDate': 'android.widget.TextView',
        'tvInvoiceServiceName': 'android.widget.TextView',
        'tvRejectRequest': 'android.widget.TextView'},
    ('item_auto_payment_adapter', 'view'): {'cvContent': 'android.widget.LinearLayout',
        'ivDelete': 'androidx.appcompat.widget.AppCompatImageView',
        'ivEdit': 'androidx.appcompat.widget.AppCompatImageView',
        'ivIcon': 'androidx.appcompat.widget.AppCompatImageView',
        'ivStatus': 'androidx.appcompat.widget.AppCompatImageView',
        'ivStatusIcon': 'android.widget.ImageView',
        'llAmount': 'android.widget.LinearLayout',
        'swipeLayout': 'com.chauthai.swipereveallayout.SwipeRevealLayout',
        'tvAmount': 'android.widget.TextView',
        'tvDescription': 'android.widget.TextView',
        'tvServiceName': 'android.widget.TextView',
        'tvServiceValue': 'android.widget.TextView',
        'tvStatusText': 'android.widget.TextView'},
    ('item_bank_list_adapter', 'view'): {'ivIcon': 'androidx.appcompat.widget.AppCompatImageView',
        'tvAdmissionAmount': 'android.widget.TextView',
        'tvMonthlyAdmission': 'android.widget.TextView',
        'tvMonthlyTransfer': 'android.widget.TextView',
        'tvTransferAmount': 'android.widget.TextView'},
    ('item_card_transfer', 'view'): {'cvContent': 'android.widget.LinearLayout',
        'llEnoughMoney': 'android.widget.LinearLayout'},
    ('item_footer', 'view'): {'pbLoadmore': 'android.widget.ProgressBar'},
    ('item_monitoring', 'view'): {'ivCardType': 'androidx.appcompat.widget.AppCompatImageView',
        'ivCardTypeLogo': 'androidx.appcompat.widget.AppCompatImageView',
        'swStatus': 'androidx.appcompat.widget.SwitchCompat',
        'tvBalance': 'android.widget.TextView',
        'tvBalancePostfix': 'android.widget.TextView',
        'tvCardName': 'android.widget.TextView',
        'tvCardNumber': 'android.widget.TextView',
        'tvExpirationDate': 'android.widget.TextView'},
    ('item_mycard_loyalty', 'view'): {'cvContent': 'android.widget.LinearLayout'},
    ('item_pick_contact', 'view'): {'ivIcon': 'androidx.appcompat.widget.AppCompatImageView',
        'tvFullName': 'android.widget.TextView',
        'tvPhoneNumber': 'android.widget.TextView'},
    ('item_report_category', 'view'): {'cvPercent': 'androidx.cardview.widget.CardView',
        'ivCategoryIcon': 'android.widget.ImageView',
        'tvAmount': 'android.widget.TextView',
        'tvName': 'android.widget.TextView'},
    ('item_tab', 'view'): {'ivTabIcon': 'android.widget.ImageView',
        'tvTabText': 'android.widget.TextView'},
}

SYN_DIR = os.path.join(SRC, 'kotlinx/android/synthetic/main')


def synthetic_uses(all_files):
    """layout -> {view id: type}; writes the synthetic extension properties"""
    res = collections.defaultdict(dict)
    shutil.rmtree(SYN_DIR, ignore_errors=True)
    for (lay, kind), views in SYNTHETIC.items():
        for n, t in views.items():
            res[lay][n] = t
        pkg = 'kotlinx.android.synthetic.main.' + lay + ('.view' if kind == 'view' else '')
        out = ['// The view properties of layout %s that the kotlin-android-extensions plugin made (tools/gen-res.py)\n'
               '@file:Suppress("unused")\n\npackage %s\n\nimport uz.click.evo.R\n' % (lay, pkg)]
        for n, t in sorted(views.items()):
            if kind == 'view':
                out.append('\nval android.view.View.%s: %s\n    get() = findViewById(R.id.%s)\n' % (n, t, n))
            else:
                out.append('\nval android.app.Activity.%s: %s\n    get() = findViewById(R.id.%s)\n' % (n, t, n))
                out.append('val androidx.fragment.app.Fragment.%s: %s\n    get() = requireView().findViewById(R.id.%s)\n' % (n, t, n))
                out.append('val android.app.Dialog.%s: %s\n    get() = findViewById(R.id.%s)\n' % (n, t, n))
        d = os.path.join(SYN_DIR, lay, 'view') if kind == 'view' else os.path.join(SYN_DIR, lay)
        os.makedirs(d, exist_ok=True)
        name = ''.join(w.capitalize() for w in lay.split('_')) + ('View' if kind == 'view' else '') + '.kt'
        open(os.path.join(d, name), 'w').write(''.join(out))
    return res


def snake(n):
    return re.sub(r'([a-z0-9])([A-Z])', r'\1_\2', n).lower()


def bindings(all_files, pins=None):
    """the view binding classes in source: layout -> (root class, {id: view class}, imports, package)"""
    res = {}
    # holder fields that give a layout id as a literal (ResourceIds8.idT = 2131558478) -> the pinned layout
    pinned_layouts = {i: n for (t, n), i in (pins or {}).items() if t == 'layout'}
    literal = {}
    for rel, text in all_files.items():
        for fm in re.finditer(r'static\s+int\s+(\w+)\s*=\s*(\d{10})\s*;', text):
            if int(fm.group(2)) in pinned_layouts:
                literal[(os.path.basename(rel).split('.')[0], fm.group(1))] = pinned_layouts[int(fm.group(2))]
    for rel, text in all_files.items():
        hm = re.search(r'inflate\(\s*(\w+)\.(\w+)\s*,', text)
        m = re.search(r'class\s+(\w+)Binding\b', text)
        if not m and hm and (hm.group(1), hm.group(2)) in literal:
            m = re.search(r'class\s+(\w+?)Binding\d+\b', text)
        if not m or 'inflate' not in text or not re.search(r'\bbind\s*\(', text):
            continue
        lm = re.search(r'R\.layout\.(\w+)', text) or re.search(r'inflate\(\s*\w+\.(\w+)\s*,', text)
        if hm and (hm.group(1), hm.group(2)) in literal:
            lay = literal[(hm.group(1), hm.group(2))]
        else:
            lay = lm.group(1) if lm and re.match(r'^[a-z0-9_]+$', lm.group(1)) else snake(m.group(1))
        rm = re.search(r'public\s+(?:@\w+\s+)?([A-Z][\w.]*)\s+getRoot\s*\(', text) or \
            re.search(r'fun\s+getRoot\s*\(\s*\)\s*:\s*([A-Z][\w.]*)', text)
        root = rm.group(1) if rm else 'LinearLayout'
        views = {}
        marks = list(re.finditer(r'\bid\s*=\s*(?:[\w.]+\.)?(\w+)\s*;', text))
        for i, mk in enumerate(marks):
            end = marks[i + 1].start() if i + 1 < len(marks) else min(len(text), mk.end() + 600)
            seg = text[mk.end():end]
            cm = re.search(r'\(\s*([A-Z][\w.]*)\s*\)\s*(?!rootView\b|root\b)\w+', seg)
            bm = re.search(r'(\w+)Binding\.bind\(', seg)
            if bm:
                views[mk.group(1)] = '@include:' + snake(bm.group(1))
            else:
                views[mk.group(1)] = cm.group(1) if cm else 'View'
        # lookups whose id comes from a holder or a local (int i = ResourceIds19.icon; ...find(rootView, i)),
        # typed by the cast on the call or the declared type of the variable it is assigned to
        local = {}
        hold = r'(?:R\.id|ResourceIds\d*|ViewIds\d*)\.(\w+)'
        for cm in re.finditer(r'(?:\(\s*([A-Z][\w.]*)\s*\)\s*)?\b\w+\.(?:findChildViewById|findChildView|findViewById|findById|findView|find|a)'
                              r'\(\s*\w+\s*,\s*\(?\s*(?:(\w+)\s*=\s*)?(?:%s|(\w+))' % hold, text):
            for am in re.finditer(r'\b(\w+)\s*=\s*' + hold, text[:cm.start()]):
                local[am.group(1)] = am.group(2)
            vid = cm.group(3) or local.get(cm.group(4))
            if not vid:
                continue
            typ = cm.group(1)
            if not typ:
                dm = re.search(r'(?:^|[;{(\s])([A-Z][\w.]*)\s+\w+\s*=\s*$', text[max(0, cm.start() - 120):cm.start()])
                typ = dm.group(1) if dm and dm.group(1) not in ('View', 'return') else 'View'
            if views.get(vid, 'View') == 'View':
                views[vid] = typ
        res[lay] = (root, views, imports_of(text), package_of(text))
        BINDING_CLASS[lay].add(re.search(r'class\s+(\w+Binding\d*)\b', text).group(1))
    return res


USAGE_TYPES = [
    (r'addTextChangedListener|doAfterTextChanged|doOnTextChanged|setSelection|editableText|imeOptions|inputType', 'EditText'),
    (r'registerOnPageChangeCallback|offscreenPageLimit|setCurrentItem|currentItem', 'androidx.viewpager2.widget.ViewPager2'),
    (r'addOnPageChangeListener', 'androidx.viewpager.widget.ViewPager'),
    (r'layoutManager|addItemDecoration|scrollToPosition|smoothScrollToPosition|addOnScrollListener|itemAnimator|adapter',
     'androidx.recyclerview.widget.RecyclerView'),
    (r'addTab|getTabAt|tabCount|addOnTabSelectedListener|selectTab|newTab', 'com.google.android.material.tabs.TabLayout'),
    (r'isRefreshing|setOnRefreshListener', 'androidx.swiperefreshlayout.widget.SwipeRefreshLayout'),
    (r'setNavigationOnClickListener|inflateMenu|setOnMenuItemClickListener', 'androidx.appcompat.widget.Toolbar'),
    (r'startShimmer|stopShimmer|showShimmer|hideShimmer', 'com.facebook.shimmer.ShimmerFrameLayout'),
    (r'playAnimation|cancelAnimation|setAnimation|addAnimatorListener|repeatCount', 'com.airbnb.lottie.LottieAnimationView'),
    (r'loadUrl|webViewClient|webChromeClient|loadDataWithBaseURL|evaluateJavascript', 'WebView'),
    (r'fullScroll|smoothScrollTo', 'androidx.core.widget.NestedScrollView'),
    (r'surfaceProvider|implementationMode|previewStreamState', 'androidx.camera.view.PreviewView'),
    (r'isChecked|setOnCheckedChangeListener', 'androidx.appcompat.widget.SwitchCompat'),
    (r'setImageResource|setImageDrawable|setImageBitmap|setImageURI|imageTintList|setColorFilter|scaleType|load|loadImage', 'ImageView'),
    (r'isIndeterminate|max|progress', 'ProgressBar'),
    (r'text|setText|hint|setTextColor|textSize|typeface|setTextAppearance|gravity|maxLines|paintFlags|movementMethod|setCompoundDrawables\w*',
     'TextView'),
    (r'addView|removeAllViews|childCount|getChildAt|removeView', 'FrameLayout'),
]


def databinding_layouts(all_files, global_types):
    """layouts for the uz.click.evo.databinding classes that the code imports but no file holds: the views are
    the binding properties the code reads (binding.tvTitle -> @id/tvTitle), typed from the members it calls"""
    props = collections.defaultdict(lambda: collections.defaultdict(set))
    for rel, text in all_files.items():
        for b in re.findall(r'import\s+uz\.click\.evo\.databinding\.(\w+)Binding\b', text):
            vs = set(re.findall(r'(\w+)\s*:\s*%sBinding\b' % b, text))
            vs |= set(re.findall(r'(\w+)\s*=\s*%sBinding\.(?:inflate|bind)' % b, text))
            if re.search(r'<\s*%sBinding\s*[,>]' % b, text):
                vs.add('binding')
            for v in vs:
                for m in re.finditer(r'\b%s!*\??\.([a-z]\w*)(?:!*\??\.(\w+))?' % re.escape(v), text):
                    p = m.group(1)
                    if p in ('root', 'getRoot', 'apply', 'run', 'let', 'also', 'javaClass', 'toString'):
                        continue
                    props[snake(b)][p].add(m.group(2) or '')
                for m in re.finditer(r'with\s*\(\s*%s\s*\)\s*\{' % re.escape(v), text):
                    pass
    res = {}
    for lay, ps in props.items():
        views = {}
        for p, members in ps.items():
            t = None
            if p in global_types:
                t = global_types[p]
            if not t:
                for rx, ty in USAGE_TYPES:
                    if any(re.fullmatch(rx, mm) for mm in members if mm):
                        t = ty
                        break
            if not t:
                pm = re.match(r'^(tv|et|btn|iv|ib|rv|ll|rl|fl|cl|cv|vp|pb|sw|cb|tl|sv)[A-Z]', p)
                t = dict(SYN_PREFIX).get(pm.group(1)) if pm else 'View'
            views[p] = t
        res[lay] = views
    return res


CLICKS = r'(?:setOnClickListener|setOnLongClickListener|setSafeOnClickListener|clickListener|setOnClickListenerDebounced)'
# containers that hold what they are given, not views of their own (a list, tabs, a text field's box, ...) are left out
BOX = re.compile(r'^(?!.*(?:Tab|Refresh|Reveal|Drawer|TextInput|AppBar|Toolbar|Coordinator|Shimmer|Motion)Layout$).*(?:Layout|LayoutCompat|CardView|ViewGroup)$')
# words of a view's name that say what kind of view it is, not what it does
KIND_WORDS = set('ll lin linear cl fl rl cv acv iv ib btn bt img image icon ic view layout container button holder wrapper '
                 'item root type'.split())
# words that say little alone (llShowBalance: Balance), taken only when no other is left
WEAK_WORDS = set('use show open change app do go get set is has on my new'.split())
# first words of a name that say a view's kind: layout_one holds image_one and title_one
PREFIXES = set('ll lin layout cl fl rl cv container iv tv image img icon ic title text txt label btn'.split())


def layout_users(all_files, file_layouts):
    """layout -> the files that reach its views: through its binding class (in source or imported from
    uz.click.evo.databinding), its synthetic properties or R.layout"""
    users = collections.defaultdict(set)
    by_class = {c: lay for lay, cs in BINDING_CLASS.items() for c in cs}
    for rel, text in all_files.items():
        for w in set(re.findall(r'\b\w+Binding\d*\b', text)):
            if w in by_class:
                users[by_class[w]].add(rel)
        for m in re.finditer(r'import\s+uz\.click\.evo\.databinding\.(\w+)Binding\b', text):
            users[snake(m.group(1))].add(rel)
        for m in re.finditer(r'import\s+kotlinx\.android\.synthetic\.main\.(\w+)', text):
            users[m.group(1)].add(rel)
        for lay in file_layouts.get(rel, ()):
            users[lay].add(rel)
    return users


def uses_of(text, vid):
    """what the code does with view vid (as itself, its binding property or R.id): 'click' (a click or long-click
    listener, directly or through a click helper of the code's own), 'fill' (views added or inflated into it, or
    fragments put in it), 'show' (an image or a text put in it)"""
    kinds = set()
    for p in {vid, re.sub(r'_([a-z0-9])', lambda m: m.group(1).upper(), vid)}:
        # a name of one or two letters (an obfuscated binding's field) only as a member: binding.b, not a local b
        v = (r'(?<=\.)' if len(p) <= 2 else r'\b') + r'%s\b\s*[?!]*' % re.escape(p)
        if re.search(v + r'\s*\.\s*' + CLICKS + r'\b', text) or re.search(CLICKS + r'\s*\(\s*[\w.?!()]*?' + v + r'\s*,', text):
            kinds.add('click')
        if re.search(v + r'\s*\.\s*(?:addView|removeAllViews)\b', text) or \
                re.search(r'inflate\([^;{}]*?' + v + r'\s*[,)]', text) or \
                re.search(r'(?:replace|add|containerId\s*=)\s*\(?\s*[\w.!?]*' + v + r'\.id\b', text):
            kinds.add('fill')
        if re.search(v + r'\s*\.\s*(?:setImage\w*|load\w*|setProfile\w*|setText|text\s*=)', text) or \
                re.search(r'into\(\s*[\w.!?]*' + v + r'\s*\)', text):
            kinds.add('show')
    if re.search(r'R\.id\.%s\b[^;\n]{0,40}?\)\s*[?!]*\s*\.\s*%s' % (re.escape(vid), CLICKS), text):
        kinds.add('click')
    if re.search(r'(?:replace|add)\(\s*R\.id\.%s\b' % re.escape(vid), text):
        kinds.add('fill')
    return kinds


def fills_itself(t):
    """a project view class that adds or inflates its own views"""
    path = t.replace('.', '/')
    text = ALL_FILES.get(path + '.kt') or ALL_FILES.get(path + '.java') or ''
    return re.search(r'\baddView\(|\.inflate\(', text) is not None


def tap_kind(t):
    """'image' for an icon, 'box' for a container that holds what it is given (not a project view class that fills
    itself), else None"""
    s = re.sub(r'^android\.(widget|view|webkit)\.', '', t)
    if re.search(r'(ImageView|ImageButton)$', s):
        return 'image'
    if s in ('View', 'FrameLayout') or (BOX.search(s) and not ('.' in s and fills_itself(s))):
        return 'box'
    return None


def tappable(views, uses):
    """id -> 'box' (an empty container) or 'image' (an icon) that the code clicks and nothing fills: as generated
    they are 0 px high, where no finger can tap them"""
    taps = {}
    for n, t in views.items():
        if t.startswith('@') or 'click' not in uses[n] or 'fill' in uses[n]:
            continue
        kind = tap_kind(t)
        if kind:
            taps[n] = kind
    return taps


def stem(n):
    m = re.match(r'^([a-z]+)_([a-z0-9]\w*)$', n) or re.match(r'^([a-z]+)([A-Z0-9]\w*)$', n)
    return (m.group(1), m.group(2).lower()) if m and m.group(1) in PREFIXES else (None, None)


def nested(views, taps):
    """a container the code clicks -> the views its name groups with it (layout_one: image_one, title_one)"""
    res = {}
    for n in sorted(taps):
        if taps[n] != 'box' or stem(n)[0] is None:
            continue
        res[n] = [m for m in sorted(views) if m != n and taps.get(m) != 'box' and stem(m)[1] == stem(n)[1]
                  and not views[m].startswith('@') and not any(m in v for v in res.values())]
    return res


def taps_word(n, taps):
    """one word from a view's name: the first that says what it does and that no other tappable view of the
    layout shares (llOpenCamera beside llOpenGallery: Camera; llShowBalance: Balance)"""
    def cands(x):
        ws = words(x).lower().split()
        return [w for w in ws if w not in KIND_WORDS] or ws[-1:]
    others = {w for m in taps if m != n for w in cands(m)}
    own = sorted(cands(n), key=lambda w: w in WEAK_WORDS)
    w = next((w for w in own if w not in others), own[0])
    return w[:1].upper() + w[1:]


def indent(k):
    return ''.join('    ' + line for line in k.splitlines(True))


def layouts(refs, file_layouts, file_ids, synthetic, have, binds):
    per = collections.defaultdict(dict)
    roots = {}
    for lay, (root, views, imports, pkg) in binds.items():
        roots[lay] = fqcn(root, imports, pkg)
        for n, t in views.items():
            per[lay][n] = t if t.startswith('@include:') else fqcn(t, imports, pkg)
    # ids looked up in helper classes the screen creates with itself (AuthDobLookup(this): a lazy lambda
    # class that calls screen.findViewById) belong to the screen's layout
    helpers = {}
    for rel, lays in file_layouts.items():
        ids, imports, pkg = file_ids[rel]
        if ids and not lays:
            helpers[(pkg, os.path.splitext(os.path.basename(rel))[0])] = file_ids[rel]
    for rel, lays in file_layouts.items():
        ids, imports, pkg = file_ids[rel]
        if not lays:
            continue
        for cn in set(re.findall(r'\b([A-Z]\w+)\(\s*this\s*[,)]', ALL_FILES[rel])):
            h = helpers.get((pkg, cn)) or helpers.get((imports.get(cn, '').rpartition('.')[0], cn))
            if h:
                for lay in set(lays):
                    for n, t in h[0]:
                        if per[lay].get(n, 'View') == 'View':
                            per[lay][n] = fqcn(t, h[1], h[2])
        for lay in set(lays):
            for n, t in ids:
                cur = per[lay].get(n)
                ft = fqcn(t, imports, pkg)
                if cur is None or cur == 'View':
                    per[lay][n] = ft
    for lay, views in synthetic.items():
        for n, t in views.items():
            if per[lay].get(n, 'View') == 'View':
                per[lay][n] = t
    global_types = {}
    for lay, views in per.items():
        for n, t in views.items():
            if t != 'View' and not t.startswith('@'):
                global_types.setdefault(n, t)
    for lay, views in databinding_layouts(ALL_FILES, global_types).items():
        refs['layout'].add(lay)
        refs['id'].update(views)
        for n, t in views.items():
            if per[lay].get(n, 'View') == 'View':
                per[lay][n] = t
    users = layout_users(ALL_FILES, file_layouts)
    for lay in sorted(refs.get('layout', ())):
        if ('layout', lay) in have or not re.match(r'^[a-z0-9_]+$', lay):
            continue
        views = per.get(lay, {})
        uses = {n: set().union(*(uses_of(ALL_FILES[rel], n) for rel in users.get(lay, ()))) for n in views}
        taps = tappable(views, uses)
        inner = nested(views, taps)
        kids, types = {}, {}
        for n, t in sorted(views.items()):
            if t.startswith('@include:'):
                inc = t.split(':', 1)[1]
                if inc in refs.get('layout', ()) or inc in binds:
                    kids[n] = ('    <include android:id="@+id/%s" layout="@layout/%s"\n        android:layout_width="match_parent" '
                               'android:layout_height="wrap_content"/>\n' % (n, inc))
                    continue
                t = 'View'
            t = re.sub(r'^android\.(widget|view|webkit)\.', '', t)
            extra = ''
            size = 'android:layout_width="match_parent" android:layout_height="wrap_content"'
            if re.search(r'EditText|EditTextView$', t):
                extra = ' android:hint="%s"' % esc(words(n))
            elif re.search(r'(TextView|^Button|^TextView|^CheckBox|^RadioButton|^Switch\w*|^AppCompatButton|^MaterialButton)$', t):
                extra = ' android:text="%s"' % esc(words(n))
            elif t.endswith('Guideline'):
                # ConstraintLayout measures no guideline without an orientation (NPE on its anchors).
                extra = ' android:orientation="vertical"'
            elif t.endswith('RecyclerView'):
                # a list shows no row without a layout manager (the code sets one or not: its own wins)
                extra = '\n        app:layoutManager="androidx.recyclerview.widget.LinearLayoutManager"'
            elif t == 'View':
                # a plain View measures wrap_content as all the height left, and the views below it get
                # none; an empty FrameLayout measures none
                t = 'FrameLayout'
            if taps.get(n) == 'image':
                # an icon the code clicks: a finger's size; with no image from the code, a placeholder and a word
                size = 'android:layout_width="48dp" android:layout_height="48dp"'
                # (a view class of the project's own draws what it shows)
                if 'show' not in uses[n] and not any(t.replace('.', '/') + e in ALL_FILES for e in ('.kt', '.java')):
                    w = taps_word(n, taps)
                    art = 'ic_' + w.lower()
                    if ('drawable', art) not in have and art not in refs['drawable']:
                        refs['drawable'].add(art)
                        write_drawable(art, set(), set())
                    extra = ' android:src="@drawable/%s" android:contentDescription="%s"' % (art, w)
            kids[n] = '    <%s android:id="@+id/%s"\n        %s%s/>\n' % (t, n, size, extra)
            types[n] = t
        for n in [n for n in kids if taps.get(n) == 'box']:
            # an empty container the code clicks: the views its name groups inside it, else a word; a finger high
            body = [indent(kids.pop(m)).replace('android:layout_width="match_parent"', 'android:layout_width="wrap_content"')
                    for m in inner.get(n, ())]
            shown = any('android:text=' in b or 'show' in uses[m] for b, m in zip(body, inner.get(n, ())))
            if not shown:
                body.append('        <TextView android:layout_width="wrap_content" android:layout_height="wrap_content"\n'
                            '            android:minHeight="48dp" android:gravity="center_vertical" android:text="%s"/>\n'
                            % esc(taps_word(n, taps)))
            kids[n] = ('    <%s android:id="@+id/%s"\n        android:layout_width="match_parent" android:layout_height="wrap_content"%s>\n'
                       '%s    </%s>\n' % (types[n], n, '' if not shown else ' android:minHeight="48dp"', ''.join(body), types[n]))
        kids = list(kids.values())
        root = re.sub(r'^android\.(widget|view|webkit)\.', '', roots.get(lay, 'LinearLayout'))
        if root in ('View', 'ViewGroup'):
            root = 'FrameLayout'
        if 'ScrollView' in root and kids:
            # a scroll view holds one child
            kids = ['    <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content"\n'
                    '        android:orientation="vertical">\n'] + [indent(k) for k in kids] + ['    </LinearLayout>\n']
        orient = ' android:orientation="vertical"' if root.endswith('LinearLayout') or root.endswith('LinearLayoutCompat') else ''
        ns = ANDROID + ('\n    ' + APP if 'app:' in ''.join(kids) else '')
        # a list's row (item_*) wraps its content: a match_parent row takes the whole list
        height = 'wrap_content' if lay.startswith('item_') else 'match_parent'
        write('layout/%s.xml' % lay, HEADER + '<%s %s\n    android:layout_width="match_parent"\n'
              '    android:layout_height="%s"%s>\n%s</%s>\n'
              % (root, ns, height, orient, ''.join(kids), root))


if __name__ == '__main__':
    main()
