#!/usr/bin/env python3
"""Lists the views of src/main/res/layout that the code clicks (a click or long-click listener, through a binding,
synthetic property, R.id or a click helper of the code's own) and that no finger can tap: an empty container, an
icon with no image, a text view with no text, 0 px high as laid out. Views that the code fills are left out.
Prints one line a view (layout id class why); none when all can be tapped.

usage: python3 tools/scan-taps.py   (from the project's root)
"""
import importlib.util, os, re, glob, sys
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
spec = importlib.util.spec_from_file_location('gen_res', os.path.join(ROOT, 'tools/gen-res.py'))
g = importlib.util.module_from_spec(spec)
spec.loader.exec_module(g)
A = '{http://schemas.android.com/apk/res/android}'

refs, nargs, file_layouts, file_ids, shape_needed, vector_needed, all_files = g.scan()
g.ALL_FILES.update(all_files)
g.bindings(all_files, g.pinned())
users = g.layout_users(all_files, file_layouts)
found = 0
for f in sorted(glob.glob(os.path.join(ROOT, 'src/main/res/layout/*.xml'))):
    lay = os.path.basename(f)[:-4]
    for el in ET.parse(f).iter():
        vid = el.get(A + 'id', '').partition('/')[2]
        if not vid:
            continue
        uses = set().union(*(g.uses_of(all_files[rel], vid) for rel in users.get(lay, ())))
        if 'click' not in uses or 'fill' in uses:
            continue
        tag = el.tag
        high = el.get(A + 'layout_height') not in ('wrap_content', None) or el.get(A + 'minHeight')
        why = None
        kind = g.tap_kind(tag)
        if kind == 'image':
            if not el.get(A + 'src') and 'show' not in uses and not any(
                    tag.replace('.', '/') + e in all_files for e in ('.kt', '.java')):
                why = 'an icon with no image'
        elif re.search(r'(TextView|Button|CheckBox|RadioButton)$', tag) and '.' not in tag:
            if not el.get(A + 'text') and not el.get(A + 'hint') and 'show' not in uses and not high:
                why = 'a text view with no text'
        elif kind == 'box':
            if len(el) == 0 and not high:
                why = 'an empty container'
        if why:
            found += 1
            print(lay, vid, tag, why, sep='\t')
print('scan-taps: %d' % found, file=sys.stderr)
