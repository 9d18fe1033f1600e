#!/usr/bin/env python3
"""Writes the app's ViewBinding classes (uz.click.evo.databinding.*) from the layouts, in the form the
Android Gradle plugin generates them (no plugin runs in this build).

For each name in tools/gen-bindings.list (XyzBinding -> src/main/res/layout/xyz.xml) it writes
src/main/java/uz/click/evo/databinding/XyzBinding.java: a public final field per view with an
android:id (outside included layouts), typed by the view's class and named in camelCase from the id;
<include> with an id becomes the included layout's binding; rootView + getRoot(), inflate(...) and
bind(View) with ViewBindings.findChildViewById.

usage: python3 tools/gen-bindings.py            (from the project's root)
       python3 tools/gen-bindings.py --list     rewrite tools/gen-bindings.list from the imports in source
       python3 tools/gen-bindings.py --callers  first add to the layouts the ids the callers read that the
                                                layout lacks (and write missing layouts), typed from the calls
"""
import collections, os, re, sys
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, 'src/main/java')
LAYOUT = os.path.join(ROOT, 'src/main/res/layout')
OUT = os.path.join(SRC, 'uz/click/evo/databinding')
LIST = os.path.join(ROOT, 'tools/gen-bindings.list')
RES_LIST = os.path.join(ROOT, 'tools/gen-res.list')
PKG = 'uz.click.evo.databinding'
R = 'air.com.ssdsoftwaresolutions.clickuz.R'
A = '{http://schemas.android.com/apk/res/android}'
VIEWPKG = {'View', 'ViewGroup', 'ViewStub', 'SurfaceView', 'TextureView'}
WEBKIT = {'WebView'}


def snake(n):
    return re.sub(r'([a-z0-9])([A-Z])', r'\1_\2', n).lower()


def layout_of(name):
    return snake(name[:-len('Binding')])


def binding_of(layout):
    return ''.join(p[:1].upper() + p[1:] for p in layout.split('_') if p) + 'Binding'


def field(id_):
    parts = [p for p in id_.split('_') if p]
    return parts[0] + ''.join(p[:1].upper() + p[1:] for p in parts[1:])


def fqcn(tag):
    if '.' in tag:
        return tag
    if tag in VIEWPKG:
        return 'android.view.' + tag
    if tag in WEBKIT:
        return 'android.webkit.' + tag
    return 'android.widget.' + tag


def idname(v):
    if not v:
        return None
    m = re.match(r'@\+?id/(\w+)$', v)
    return m.group(1) if m else None


def parse(path):
    """(root class, root id, merge?, [(id, class or '@include:layout')])"""
    root = ET.parse(path).getroot()
    views, seen = [], set()

    def walk(el):
        for ch in el:
            tag = ch.tag
            if tag == 'view':
                tag = ch.get('class', 'View')
            i = idname(ch.get(A + 'id'))
            if tag == 'include':
                lay = (ch.get('layout') or '').replace('@layout/', '')
                if i and i not in seen:
                    seen.add(i)
                    views.append((i, '@include:' + lay))
                continue
            if i and i not in seen and tag not in ('requestFocus', 'tag', 'fragment'):
                seen.add(i)
                views.append((i, fqcn(tag)))
            walk(ch)

    walk(root)
    rid = idname(root.get(A + 'id'))
    rtag = root.tag if root.tag != 'view' else root.get('class', 'View')
    return fqcn(rtag) if rtag != 'merge' else None, rid, rtag == 'merge', views


def simple_names(types):
    """imports for the types whose simple name is unique; the others stay qualified"""
    by = collections.defaultdict(set)
    for t in types:
        by[t.rsplit('.', 1)[-1]].add(t)
    imp, name = set(), {}
    for s, ts in by.items():
        for t in ts:
            if len(ts) == 1 and s not in ('R', 'ViewBindings', 'ViewBinding', 'NonNull', 'LayoutInflater'):
                name[t] = s
                if t.rsplit('.', 1)[0] != PKG:
                    imp.add(t)
            else:
                name[t] = t
    return imp, name


def write(name, path, have):
    rtype, rid, merge, views = parse(path)
    rtype = rtype or 'android.view.View'
    fields = []  # (field, type, id, include binding or None)
    for i, t in views:
        if t.startswith('@include:'):
            b = binding_of(t.split(':', 1)[1])
            if b not in have:
                t = 'android.view.View'
            else:
                fields.append((field(i), PKG + '.' + b, i, b))
                continue
        fields.append((field(i), t, i, None))
    imp, sn = simple_names([rtype] + [f[1] for f in fields] + ['android.view.LayoutInflater', 'android.view.View',
                                                              'android.view.ViewGroup'])
    imp |= {'androidx.annotation.NonNull', 'androidx.viewbinding.ViewBinding', 'androidx.viewbinding.ViewBindings',
            'android.view.LayoutInflater', 'android.view.View', 'android.view.ViewGroup', R}
    if not fields:
        imp.discard('androidx.viewbinding.ViewBindings')
    rt = sn[rtype]
    rv = 'rootView_' if any(f[0] == 'rootView' for f in fields) else 'rootView'
    L = ['// Generated by tools/gen-bindings.py from res/layout/%s.xml: do not edit.\n' % os.path.basename(path)[:-4],
         'package %s;\n\n' % PKG]
    imports = sorted(imp)
    for x in imports:
        if x.rsplit('.', 1)[0] != PKG:
            L.append('import %s;\n' % x)
    L.append('\npublic final class %s implements ViewBinding {\n' % name)
    L.append('  @NonNull\n  private final %s %s;\n\n' % (rt, rv))
    for f, t, i, b in fields:
        L.append('  @NonNull\n  public final %s %s;\n\n' % (sn[t], f))
    args = ['@NonNull %s %s' % (rt, rv)] + ['@NonNull %s %s' % (sn[t], f) for f, t, i, b in fields]
    L.append('  private %s(%s) {\n' % (name, ',\n      '.join(args)))
    L.append('    this.%s = %s;\n' % (rv, rv))
    for f, t, i, b in fields:
        L.append('    this.%s = %s;\n' % (f, f))
    L.append('  }\n\n  @Override\n  @NonNull\n  public %s getRoot() {\n    return %s;\n  }\n\n' % (rt, rv))
    lay = os.path.basename(path)[:-4]
    if merge:
        L.append('  @NonNull\n  public static %s inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {\n'
                 '    if (parent == null) {\n      throw new NullPointerException("parent");\n    }\n'
                 '    inflater.inflate(R.layout.%s, parent);\n    return bind(parent);\n  }\n\n' % (name, lay))
    else:
        L.append('  @NonNull\n  public static %s inflate(@NonNull LayoutInflater inflater) {\n'
                 '    return inflate(inflater, null, false);\n  }\n\n' % name)
        L.append('  @NonNull\n  public static %s inflate(@NonNull LayoutInflater inflater,\n'
                 '      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {\n'
                 '    View root = inflater.inflate(R.layout.%s, parent, false);\n'
                 '    if (attachToParent) {\n      parent.addView(root);\n    }\n    return bind(root);\n  }\n\n'
                 % (name, lay))
    L.append('  @NonNull\n  public static %s bind(@NonNull View rootView) {\n' % name)
    ctor = ['(%s) rootView' % rt] if not merge else ['rootView']
    if merge:
        L.append('    if (rootView == null) {\n      throw new NullPointerException("rootView");\n    }\n')
        ctor = ['rootView']
    body, vals = [], []
    for f, t, i, b in fields:
        f = f if f != 'rootView' else 'rootView_'
        if i == rid and not merge and not b:
            vals.append('(%s) rootView' % sn[t])
            continue
        body.append('      id = R.id.%s;\n' % i)
        if b:
            body.append('      View %s = ViewBindings.findChildViewById(rootView, id);\n' % f)
            body.append('      if (%s == null) {\n        break missingId;\n      }\n' % f)
            body.append('      %s binding_%s = %s.bind(%s);\n' % (sn[t], f, sn[t], f))
            vals.append('binding_' + f)
        else:
            body.append('      %s %s = ViewBindings.findChildViewById(rootView, id);\n' % (sn[t], f))
            body.append('      if (%s == null) {\n        break missingId;\n      }\n\n' % f)
            vals.append(f)
    if body:
        L.append('    // The body of this method is generated in a way you would not otherwise write.\n'
                 '    // This is done to optimize the compiled bytecode for size and performance.\n'
                 '    int id;\n    missingId: {\n')
        L.extend(body)
        L.append('      return new %s(%s);\n    }\n' % (name, ', '.join(ctor + vals)))
        L.append('    String missingId = rootView.getResources().getResourceName(id);\n'
                 '    throw new NullPointerException("Missing required view with ID: ".concat(missingId));\n  }\n}\n')
    else:
        L.append('    if (rootView == null) {\n      throw new NullPointerException("rootView");\n    }\n\n'
                 if not merge else '')
        L.append('    return new %s(%s);\n  }\n}\n' % (name, ', '.join(ctor + vals)))
    src = ''.join(L)
    os.makedirs(OUT, exist_ok=True)
    with open(os.path.join(OUT, name + '.java'), 'w') as fh:
        fh.write(src)


# --- callers: the ids the code reads from a binding, typed from the members it calls ------------

def sources():
    for d, _, fs in os.walk(SRC):
        for f in fs:
            if f.endswith(('.kt', '.java')):
                p = os.path.join(d, f)
                with open(p, encoding='utf-8', errors='replace') as fh:
                    yield os.path.relpath(p, SRC), fh.read()


def wanted_from_source():
    names = set()
    for rel, text in sources():
        if rel.startswith('uz/click/evo/databinding/'):
            continue
        names |= set(re.findall(r'\buz\.click\.evo\.databinding\.(\w+Binding)\b', text))
    return sorted(names)


VIEW_SUPER = re.compile(r'(View|Layout|Button|Text|Group|Bar|Switch|Picker|Spinner|Pager|Image|Toolbar|Card)\b')


def custom_views(all_files):
    """project view classes: fqcn -> set of member names"""
    res = {}
    for rel, text in all_files:
        pm = re.search(r'^\s*package\s+([\w.]+)', text, re.M)
        if not pm:
            continue
        for m in re.finditer(r'^(?:public |open |abstract |internal |final )*class\s+(\w+)\b[^{\n]*?(?::|extends)\s*([\w.]+)',
                             text, re.M):
            sup = m.group(2).rsplit('.', 1)[-1]
            if not VIEW_SUPER.search(sup) or re.search(r'Adapter|Holder|Binding|Model|Listener|Callback', sup):
                continue
            members = set(re.findall(r'\bfun\s+(?:<[^>]*>\s*)?(?:[\w.]+\.)?(\w+)\s*\(', text))
            members |= set(re.findall(r'\b(?:var|val)\s+(\w+)', text))
            members |= set(re.findall(r'\bpublic\s+[\w<>\[\], .]+?\s(\w+)\s*\(', text))
            for x in list(members):
                if re.match(r'(set|get|is)[A-Z]', x):
                    members.add(x[3].lower() + x[4:] if x.startswith(('set', 'get')) else x[2].lower() + x[3:])
                else:
                    members.add('set' + x[:1].upper() + x[1:])
            res[pm.group(1) + '.' + m.group(1)] = members
    return res


def usage_types():
    sys.path.insert(0, os.path.join(ROOT, 'tools'))
    import importlib.util
    spec = importlib.util.spec_from_file_location('genres', os.path.join(ROOT, 'tools/gen-res.py'))
    mod = importlib.util.module_from_spec(spec)
    spec.loader.exec_module(mod)
    return mod.USAGE_TYPES, dict(mod.SYN_PREFIX)


# members every view has: they say nothing of the view's class
GENERIC = set('''setPadding updatePadding layoutParams setLayoutParams updateLayoutParams visibility setVisibility isVisible
isInvisible isGone isEnabled setEnabled isSelected setSelected isActivated post postDelayed alpha setAlpha animate
setBackgroundResource background setBackground setBackgroundColor backgroundTintList tag setTag requestFocus clearFocus
context width height measuredWidth measuredHeight setOnClickListener setOnLongClickListener setOnTouchListener performClick
contentDescription isClickable setClickable isFocusable translationX translationY x y elevation invalidate requestLayout
doOnLayout doOnPreDraw addOnLayoutChangeListener id parent rootView scaleX scaleY rotation left top right bottom
startAnimation clearAnimation setOnFocusChangeListener hasFocus isFocused minimumHeight minimumWidth foreground
show hide visible gone invisible click onClick setOnSafeClickListener'''.split())


def declared_types(text, v, imports, pkg):
    """p -> class for `val x: T get() = v.p` / `val x: T = v.p` / `fun f(): T = v.p` in the callers"""
    res = {}
    for m in re.finditer(r':\s*([A-Z][\w.]*)\??\s*(?:get\(\)\s*)?=\s*%s\s*(?:!!|\?)?\.\s*([a-z]\w*)\s*$'
                         % re.escape(v), text, re.M):
        t = m.group(1)
        head = t.split('.')[0]
        if head in imports:
            t = imports[head] + t[len(head):]
        elif any(os.path.exists(os.path.join(SRC, pkg.replace('.', '/'), head + e)) for e in ('.kt', '.java')):
            t = pkg + '.' + t
        res[m.group(2)] = t
    return res


def infer(p, mm, cv, freq, usage, prefix):
    """the view class for property p whose members mm the callers use: the project view that declares
    most of the members few views declare, else the framework class the calls suggest, else by prefix"""
    t, best = None, 0
    for c, cm in sorted(cv.items()):
        n = sum(1 for x in mm if x in cm and freq[x] < 5 and x not in GENERIC and not any(re.fullmatch(rx, x) for rx, _ in usage))
        if n > best:
            best, t = n, c
    if not t:
        for rx, ty in usage:
            if any(re.fullmatch(rx, x) for x in mm):
                return ty
        pm = re.match(r'^(tv|et|btn|iv|ib|rv|ll|rl|fl|cl|cv|vp|pb|sw|cb|tl|sv)[A-Z]', p)
        t = prefix.get(pm.group(1)) if pm else 'View'
    return t


def callers(wanted):
    all_files = list(sources())
    cv = custom_views(all_files)
    usage, prefix = usage_types()
    props = collections.defaultdict(lambda: collections.defaultdict(set))
    declared = collections.defaultdict(dict)
    for rel, text in all_files:
        if rel.startswith('uz/click/evo/databinding/'):
            continue
        for b in set(re.findall(r'\buz\.click\.evo\.databinding\.(\w+Binding)\b', text)):
            vs = set(re.findall(r'(\w+)\s*:\s*%s\b' % b, text))
            vs |= set(re.findall(r'(\w+)\s*=\s*%s\.(?:inflate|bind)' % b, text))
            vs |= set(re.findall(r'(\w+)\s+by\s+\w*[vV]iewBinding\w*\s*\(\s*%s::' % b, text))
            if re.search(r'<\s*%s\s*[,>]' % b, text):
                vs |= {'binding', 'bindingOrNull', '_binding', 'requireBinding()'}
            imports = dict((x.rsplit('.', 1)[-1], x) for x in re.findall(r'^import\s+([\w.]+)\s*$', text, re.M))
            pkg = (re.findall(r'^package\s+([\w.]+)', text, re.M) or [''])[0]
            for v in vs:
                for p, t in declared_types(text, v, imports, pkg).items():
                    declared[b].setdefault(p, t)
                for m in re.finditer(r'(?<![\w.])%s\s*(?:!!|\?)?\.\s*([a-z]\w*)\b(?!\s*\()(?:\s*(?:!!|\?)?\.\s*(\w+))?'
                                     % re.escape(v), text):
                    p = m.group(1)
                    if p in ('root', 'inflate', 'bind', 'apply', 'run', 'let', 'also', 'javaClass', 'toString', 'takeIf', 'hashCode'):
                        continue
                    props[b][p].add(m.group(2) or '')
    freq = collections.Counter(x for cm in cv.values() for x in cm)
    merges = set()  # XBinding.inflate(inflater, parent): the layout is a <merge>
    for rel, text in all_files:
        for m in re.finditer(r'\b(\w+Binding)\.inflate\(', text):
            depth, i, commas = 1, m.end(), 0
            while i < len(text) and depth:
                ch = text[i]
                depth += ch in '([{'
                depth -= ch in ')]}'
                commas += ch == ',' and depth == 1
                i += 1
            if commas == 1 and not re.search(r',\s*(?:parent\s*=\s*)?(?:\w+\s*,\s*)?(?:false|true)\s*\)$', text[m.end():i]):
                merges.add(m.group(1))
    changed = []
    for b in wanted:
        lay = layout_of(b)
        path = os.path.join(LAYOUT, lay + '.xml')
        have = set()
        if os.path.exists(path):
            with open(path) as fh:
                xml = fh.read()
            have = set(re.findall(r'android:id="@\+?id/(\w+)"', xml))
        else:
            xml = ('<?xml version="1.0" encoding="utf-8"?>\n<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android"\n'
                   '    android:layout_width="match_parent"\n    android:layout_height="match_parent" android:orientation="vertical">\n'
                   '</LinearLayout>\n')
        have_fields = {field(i) for i in have}
        add = []
        # an id gen-res took from `XBinding.inflate`: no view
        xml, k = re.subn(r'    <[\w.]+ android:id="@\+id/(?:inflate|bind)"\n[^\n]*/>\n', '', xml)
        add += [None] * k
        if b in merges and not re.search(r'<merge\b', xml):
            rm = re.search(r'<([\w.]+)\s[^>]*?>', xml[xml.index('<', xml.index('?>')):])
            start = xml.index('<', xml.index('?>'))
            xml = (xml[:start] + '<merge xmlns:android="http://schemas.android.com/apk/res/android">'
                   + xml[start + rm.end():])
            xml = xml[:xml.rfind('</')] + '</merge>\n'
            add.append(None)
        for p, members in sorted(props[b].items()):
            # a plain View, or a class that is no view (an adapter typed from a like-named field elsewhere)
            plain = re.search(r'<(?:View|[\w.]*(?:Adapter|Holder|Model|Listener|Callback)) android:id="@\+id/%s"' % p, xml)
            if (p in have or p in have_fields) and not plain:
                continue
            t = declared[b].get(p) or infer(p, {x for x in members if x}, cv, freq, usage, prefix)
            t = re.sub(r'^android\.(widget|view|webkit)\.', '', t)
            if plain:
                if t != 'View' or plain.group(0) != '<View android:id="@+id/%s"' % p:
                    xml = xml.replace(plain.group(0), '<%s android:id="@+id/%s"' % (t, p))
                    add.append(None)
                continue
            add.append('    <%s android:id="@+id/%s"\n        android:layout_width="match_parent" '
                       'android:layout_height="wrap_content"/>\n' % (t, p))
        add_new = [a for a in add if a]
        if add or not os.path.exists(path):
            i = xml.rfind('</')
            xml = xml[:i] + ''.join(add_new) + xml[i:]
            with open(path, 'w') as fh:
                fh.write(xml)
            changed.append('layout/%s.xml' % lay)
    if changed and os.path.exists(RES_LIST):
        with open(RES_LIST) as fh:
            lines = fh.read().splitlines()
        keep = [l for l in lines if l not in set(changed)]
        with open(RES_LIST, 'w') as fh:
            fh.write('\n'.join(keep) + '\n')
    print('layouts changed: %d' % len(changed))


def main():
    if '--list' in sys.argv or not os.path.exists(LIST):
        with open(LIST, 'w') as fh:
            fh.write('\n'.join(wanted_from_source()) + '\n')
    with open(LIST) as fh:
        wanted = [l.strip() for l in fh if l.strip() and not l.startswith('#')]
    if '--callers' in sys.argv:
        callers(wanted)
    # the layouts these include get their binding too (the plugin writes one for every layout)
    todo, have = list(wanted), set()
    while todo:
        name = todo.pop()
        path = os.path.join(LAYOUT, layout_of(name) + '.xml')
        if name in have or not os.path.exists(path):
            continue
        have.add(name)
        todo += [binding_of(t.split(':', 1)[1]) for i, t in parse(path)[3] if t.startswith('@include:')]
    n = 0
    for name in sorted(set(wanted) | have):
        path = os.path.join(LAYOUT, layout_of(name) + '.xml')
        if not os.path.exists(path):
            print('no layout for %s: %s' % (name, path), file=sys.stderr)
            continue
        write(name, path, have)
        n += 1
    print('bindings written: %d' % n)


if __name__ == '__main__':
    main()
