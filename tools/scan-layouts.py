#!/usr/bin/env python3
"""Lists the layouts of src/main/res/layout whose views have no order: a LinearLayout of two or more children
with no orientation (the second one gets 0 px), a match_parent child ahead of others along a LinearLayout's
orientation, and three or more shown children with no place (no gravity in a FrameLayout, CoordinatorLayout or
<merge>; no rule in a RelativeLayout; no constraint in a ConstraintLayout).
Prints one line a fault (layout: element: why).

usage: python3 tools/scan-layouts.py   (from the project's root)
"""
import os
import xml.etree.ElementTree as ET

ROOT = os.path.join(os.path.dirname(os.path.dirname(os.path.abspath(__file__))), 'src/main/res/layout')
A = '{http://schemas.android.com/apk/res/android}'
APP = '{http://schemas.android.com/apk/res-auto}'
RULES = ['layout_alignParent' + s for s in ('Top', 'Bottom', 'Start', 'End', 'Left', 'Right')] + [
    'layout_' + s for s in ('below', 'above', 'toEndOf', 'toStartOf', 'toRightOf', 'toLeftOf', 'centerInParent',
                            'centerVertical', 'centerHorizontal', 'alignTop', 'alignBottom', 'alignStart', 'alignEnd',
                            'alignBaseline', 'alignLeft', 'alignRight')]


def kind(e):
    return e.tag.split('.')[-1]


def shown(e):
    return e.get(A + 'visibility') != 'gone'


for name in sorted(os.listdir(ROOT)):
    for e in ET.parse(os.path.join(ROOT, name)).iter():
        kids = [k for k in e if kind(k) not in ('requestFocus', 'tag')]
        where = f'{name}: {e.get(A + "id") or kind(e)}'
        if kind(e) in ('LinearLayout', 'LinearLayoutCompat'):
            orientation = e.get(A + 'orientation')
            if orientation is None and len(kids) >= 2:
                print(f'{where}: no orientation, {len(kids)} children')
            size = A + ('layout_height' if orientation == 'vertical' else 'layout_width')
            for i, k in enumerate(kids[:-1]):
                if k.get(size) in ('match_parent', 'fill_parent') and shown(k) and any(map(shown, kids[i + 1:])):
                    print(f'{where}: {k.get(A + "id") or kind(k)} fills it ahead of {len(kids) - i - 1} more')
                    break
        elif kind(e) in ('FrameLayout', 'CoordinatorLayout', 'merge'):
            loose = [k for k in kids if shown(k) and not k.get(A + 'layout_gravity') and not k.get(APP + 'layout_behavior')
                     and kind(k) != 'AppBarLayout']
            if len(loose) >= 3:
                print(f'{where}: {len(loose)} children without gravity')
        elif kind(e) == 'RelativeLayout':
            loose = [k for k in kids if shown(k) and not any(k.get(A + r) for r in RULES)]
            if len(loose) >= 3:
                print(f'{where}: {len(loose)} children without a rule')
        elif kind(e) == 'ConstraintLayout':
            loose = [k for k in kids if shown(k) and kind(k) not in ('Guideline', 'Barrier', 'Group', 'Flow')
                     and not any(a.startswith(APP + 'layout_constraint') for a in k.keys())]
            if len(loose) >= 3:
                print(f'{where}: {len(loose)} children without a constraint')
