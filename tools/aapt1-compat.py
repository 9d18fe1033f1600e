#!/usr/bin/env python3
"""Rewrite AAR res/ folders so Debian's aapt (v1) accepts them.

Library AARs are built with aapt2, whose resource syntax aapt v1 lacks:
  * <id name="x"/>                 -> <item type="id" name="x"/>
  * <macro name="m">V</macro>      -> removed; every @macro/m becomes V
  * <attr name="android:x" format=".."/> in a declare-styleable -> the format is dropped
  * <dimen name="x">30%</dimen>     -> <item type="dimen" format="fraction" ...>
  * "@id/x" in layouts etc. (a forward reference) -> "@+id/x"
  * <aapt:attr name="android:X">   -> the inline XML goes to its own file
        <child .../>                  (same folder, named PARENT__inline_N.xml)
    </aapt:attr>                     and the parent gets android:X="@type/PARENT__inline_N"

  * folders for API levels above the -I framework's (values-v31 ...) -> left out
  * android: attrs that the -I framework lacks (android:lStar ...) -> the item is dropped

usage: aapt1-compat.py OUT_DIR RES_DIR...   (prints the rewritten res dirs, one a line)
env FRAMEWORK_RES=the apk given to aapt -I (Debian's framework-res.apk, API 29)
"""
import subprocess
import os
import re
import shutil
import sys
import xml.etree.ElementTree as ET

AAPT = "http://schemas.android.com/aapt"
NAMESPACES = {
    "android": "http://schemas.android.com/apk/res/android",
    "app": "http://schemas.android.com/apk/res-auto",
    "aapt": AAPT,
    "tools": "http://schemas.android.com/tools",
}
for k, v in NAMESPACES.items():
    ET.register_namespace(k, v)

ID_RE = re.compile(r"<id\s+name=\"([^\"]+)\"\s*/>")
ID_RE2 = re.compile(r"<id\s+name=\"([^\"]+)\"\s*>\s*</id>")
MACRO_RE = re.compile(r"<macro\s+name=\"([^\"]+)\"\s*>(.*?)</macro>", re.S)
ANDROID_ATTR_FMT = re.compile(r'(<attr\s+)format="[^"]*"\s+(name="android:[^"]+")')
ANDROID_ATTR_FMT2 = re.compile(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"')
DIMEN_PCT = re.compile(r'<dimen\s+name="([^"]+)"\s*>\s*([0-9.]+%p?)\s*</dimen>')
MACRO_REF = re.compile(r"@macro/([A-Za-z0-9_.]+)")


def qname(attr):
    """'android:drawable' -> '{ns}drawable'"""
    if ":" in attr:
        p, n = attr.split(":", 1)
        return "{%s}%s" % (NAMESPACES.get(p, p), n)
    return attr


def inline_aapt_attrs(path):
    tree = ET.parse(path)
    root = tree.getroot()
    folder = os.path.dirname(path)
    res_type = os.path.basename(folder).split("-")[0]
    base = os.path.splitext(os.path.basename(path))[0]
    counter = [0]

    def walk(el):
        for child in list(el):
            if child.tag == "{%s}attr" % AAPT:
                target = child.get("name")
                inner = [c for c in child]
                if not inner:
                    el.remove(child)
                    continue
                counter[0] += 1
                name = f"{base}__inline_{counter[0]}"
                sub = inner[0]
                walk(sub)   # nested inline attrs
                ET.ElementTree(sub).write(os.path.join(folder, name + ".xml"),
                                          encoding="utf-8", xml_declaration=True)
                el.set(qname(target), f"@{res_type}/{name}")
                el.remove(child)
            else:
                walk(child)

    walk(root)
    tree.write(path, encoding="utf-8", xml_declaration=True)


FRAMEWORK_API = 29
API_QUAL = re.compile(r"-v(\d+)(?:-|$)")
ANDROID_ATTR_USE = re.compile(
    r'\s*<(?:attr|item)\s+name="android:([A-Za-z0-9_]+)"[^>]*?(?:/>|>.*?</(?:attr|item)>)', re.S)


def framework_attrs():
    apk = os.environ.get("FRAMEWORK_RES")
    if not apk:
        return None
    out = subprocess.run(["aapt", "d", "resources", apk], capture_output=True, text=True).stdout
    return set(re.findall(r"android:attr/(\w+):", out))


def main():
    out, dirs = sys.argv[1], sys.argv[2:]
    known = framework_attrs()
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(out)
    copies = []
    macros = {}
    for i, d in enumerate(dirs):
        dst = os.path.join(out, f"{i:03d}-" + os.path.basename(os.path.dirname(d)))
        shutil.copytree(d, dst)
        copies.append(dst)
        for sub in os.listdir(dst):
            m = API_QUAL.search(sub)
            if known is not None and m and int(m.group(1)) > FRAMEWORK_API:
                shutil.rmtree(os.path.join(dst, sub))
    # pass 1: ids and macros in values
    for dst in copies:
        for root, _, files in os.walk(dst):
            for f in files:
                if not f.endswith(".xml"):
                    continue
                p = os.path.join(root, f)
                s = open(p, encoding="utf-8").read()
                t = s
                if os.path.basename(root).startswith("values"):
                    t = ID_RE.sub(r'<item type="id" name="\1"/>', t)
                    t = ID_RE2.sub(r'<item type="id" name="\1"/>', t)
                    for m in MACRO_RE.finditer(t):
                        macros[m.group(1)] = m.group(2).strip()
                    t = MACRO_RE.sub("", t)
                    t = ANDROID_ATTR_FMT.sub(r"\1\2", t)
                    t = ANDROID_ATTR_FMT2.sub(r"\1", t)
                    if known is not None:
                        t = ANDROID_ATTR_USE.sub(lambda m: m.group(0) if m.group(1) in known else "", t)
                    t = DIMEN_PCT.sub(r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
                else:
                    t = t.replace('"@id/', '"@+id/')
                if t != s:
                    open(p, "w", encoding="utf-8").write(t)

    def expand(v, depth=0):
        return MACRO_REF.sub(lambda m: expand(macros.get(m.group(1), m.group(0)), depth + 1)
                             if depth < 10 else m.group(0), v)

    # pass 2: @macro/ references and aapt:attr inline resources
    for dst in copies:
        for root, _, files in os.walk(dst):
            for f in files:
                if not f.endswith(".xml"):
                    continue
                p = os.path.join(root, f)
                s = open(p, encoding="utf-8").read()
                if "@macro/" in s:
                    s = expand(s)
                    open(p, "w", encoding="utf-8").write(s)
                if "aapt:attr" in s and not os.path.basename(root).startswith("values"):
                    inline_aapt_attrs(p)
    print("\n".join(copies))


if __name__ == "__main__":
    main()
