#!/usr/bin/env python3
"""Flatten the AAR/jar dependency closure of androidx / Google artifacts into
plain Maven <dependency> entries (each with a *:* exclusion), the way Gradle
would resolve them: the highest requested version of each group:artifact wins,
hard ranges such as [1.7.6] are read as 1.7.6, and a dependency declared
without <type> is given the packaging its own POM states (aar or jar).

Why: Maven 3.8.7 cannot resolve these graphs itself.  The Gradle-made POMs
declare many AAR dependencies with no <type> (so Maven looks for a .jar that
does not exist), and use hard ranges ([1.7.8]) that fail when the registry
serves only some versions, or that conflict with each other.

Usage:  tools/resolve-android-deps.py android-deps.txt pom.xml
The pom.xml text between
    <!-- BEGIN resolve-android-deps -->  and  <!-- END resolve-android-deps -->
is replaced; android-deps.lock lists the result.

android-deps.txt lines (a '#' starts a comment):
    compile  group:artifact:version     a root on the main class path
    test     group:artifact:version     a root only tests need
    pin      group:artifact:version     force this version wherever it appears
    exclude  group:artifact             never take this one (nor what only it brings)
POMs are fetched with `mvn dependency:get` (the ordinary client) into the
local repository; nothing else is contacted.
"""
import os
import re
import subprocess
import sys
import xml.etree.ElementTree as ET
from concurrent.futures import ThreadPoolExecutor

M2 = os.path.expanduser(os.environ.get("M2_REPO", "~/.m2/repository"))
NS = ""   # namespaces are stripped after parsing (see load_pom)


def ga_path(g, a):
    return os.path.join(M2, g.replace(".", "/"), a)


def pom_path(g, a, v):
    return os.path.join(ga_path(g, a), v, f"{a}-{v}.pom")


def mvn_get(coord):
    r = subprocess.run(["mvn", "-B", "-q", "dependency:get", "-Dtransitive=false",
                        f"-Dartifact={coord}"], capture_output=True, text=True,
                       cwd="/tmp")
    return r.returncode == 0


def fetch_poms(gavs):
    missing = [gav for gav in gavs if not os.path.exists(pom_path(*gav))]
    if missing:
        with ThreadPoolExecutor(8) as ex:
            list(ex.map(lambda gav: mvn_get(f"{gav[0]}:{gav[1]}:{gav[2]}:pom"), missing))
    return {gav: os.path.exists(pom_path(*gav)) for gav in gavs}


def served_versions(g, a):
    f = os.path.join(ga_path(g, a), "maven-metadata-central.xml")
    if not os.path.exists(f):
        mvn_get(f"{g}:{a}:RELEASE:pom")
    if not os.path.exists(f):
        return []
    return re.findall(r"<version>([^<]+)</version>", open(f).read())


def vkey(v):
    parts = re.split(r"[.\-]", v)
    out = []
    for p in parts:
        if p.isdigit():
            out.append((2, int(p), ""))
        else:
            # pre-release words sort below a release; other words above
            rank = {"alpha": -4, "beta": -3, "rc": -2, "dev": -5}.get(re.sub(r"\d+", "", p.lower()), 1)
            num = re.sub(r"\D", "", p)
            out.append((rank, int(num) if num else 0, p))
    return out


def strip_range(v):
    v = v.strip()
    if v and v[0] in "[(":
        inner = v[1:-1]
        lo = inner.split(",")[0].strip()
        return lo or inner.split(",")[-1].strip()
    return v


_pom_cache = {}
_unreadable = set()  # (g,a,v) whose POM imports a BOM that is not served
_constraints = {}   # (g,a,v) -> the POM's own <dependencyManagement>: Gradle constraints


def text(el, tag):
    x = el.find(NS + tag)
    return x.text.strip() if x is not None and x.text else None


def load_pom(g, a, v):
    """Return (packaging, props, depmgmt{(g,a):v}, deps[(g,a,v,type,scope,optional)])."""
    key = (g, a, v)
    if key in _pom_cache:
        return _pom_cache[key]
    path = pom_path(g, a, v)
    if not os.path.exists(path):
        fetch_poms([key])
    root = ET.parse(path).getroot()
    for el in root.iter():          # drop the POM namespace from every tag
        if isinstance(el.tag, str) and "}" in el.tag:
            el.tag = el.tag.split("}", 1)[1]
    props, mgmt = {}, {}
    parent = root.find(NS + "parent")
    if parent is not None:
        pg, pa, pv = text(parent, "groupId"), text(parent, "artifactId"), text(parent, "version")
        fetch_poms([(pg, pa, pv)])
        _, pprops, pmgmt, _ = load_pom(pg, pa, pv)
        if (pg, pa, pv) in _unreadable:
            _unreadable.add(key)
        props.update(pprops)
        mgmt.update(pmgmt)
    props.update({"project.version": v, "pom.version": v, "version": v,
                  "project.groupId": g, "project.artifactId": a})
    if parent is not None:
        props["project.parent.version"] = text(parent, "version")
    pe = root.find(NS + "properties")
    if pe is not None:
        for c in pe:
            props[c.tag.replace(NS, "")] = (c.text or "").strip()

    def interp(s):
        for _ in range(5):
            if s is None or "${" not in s:
                break
            s = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s)
        return s

    own_mgmt = {}
    dm = root.find(NS + "dependencyManagement")
    if dm is not None:
        for d in dm.iter(NS + "dependency"):
            dg, da, dv = interp(text(d, "groupId")), interp(text(d, "artifactId")), interp(text(d, "version"))
            if text(d, "scope") == "import" and dv:
                if not fetch_poms([(dg, da, dv)])[(dg, da, dv)]:
                    _unreadable.add(key)   # Maven cannot read this POM: copy the file only
                    continue    # a BOM that is not served: its versions are only hints
                mgmt.update({k: val for k, val in load_pom(dg, da, dv)[2].items() if k not in mgmt})
            elif dv:
                mgmt[(dg, da)] = dv
                own_mgmt[(dg, da)] = strip_range(dv)
    deps = []
    de = root.find(NS + "dependencies")
    if de is not None:
        for d in de.findall(NS + "dependency"):
            dg, da = interp(text(d, "groupId")), interp(text(d, "artifactId"))
            dv = interp(text(d, "version")) or mgmt.get((dg, da))
            deps.append((dg, da, strip_range(dv) if dv else None,
                         text(d, "type") or "jar", text(d, "scope") or "compile",
                         (text(d, "optional") or "false") == "true"))
    packaging = text(root, "packaging") or "jar"
    res = (packaging, props, mgmt, deps)
    _pom_cache[key] = res
    _constraints[key] = own_mgmt
    return res


def main():
    deps_file, pom_file = sys.argv[1], sys.argv[2]
    roots, pins, excludes = [], {}, set()
    for line in open(deps_file):
        line = line.split("#")[0].split()
        if not line:
            continue
        kind, coord = line[0], line[1]
        parts = coord.split(":")
        if kind == "exclude":
            excludes.add((parts[0], parts[1]))
        elif kind == "pin":
            pins[(parts[0], parts[1])] = parts[2]
        else:
            roots.append((kind, parts[0], parts[1], parts[2]))

    substituted = {}

    def ensure_served(g, a, v):
        """If g:a:v is not served, move to the next higher served version."""
        if fetch_poms([(g, a, v)])[(g, a, v)]:
            return v
        cand = sorted((x for x in served_versions(g, a) if vkey(x) > vkey(v)), key=vkey)
        for x in cand:
            if fetch_poms([(g, a, x)])[(g, a, x)]:
                substituted[(g, a)] = (v, x)
                return x
        raise SystemExit(f"not served: {g}:{a}:{v} and no higher version either")

    selected = {}
    for _, g, a, v in roots:
        selected[(g, a)] = pins.get((g, a), v)
    for it in range(50):
        requested = {}
        constrained = {}
        closure = {"compile": set(), "test": set()}
        for kind, g, a, _ in roots:
            stack = [(g, a)]
            seen = closure[kind]
            while stack:
                ga = stack.pop()
                if ga in seen or ga in excludes:
                    continue
                seen.add(ga)
                v = selected[ga] = ensure_served(ga[0], ga[1], selected[ga])
                _, _, _, deps = load_pom(ga[0], ga[1], v)
                for cga, cv in _constraints[(ga[0], ga[1], v)].items():
                    constrained.setdefault(cga, set()).add(cv)
                # fetch the children's POMs in parallel
                fetch_poms([(dg, da, dv) for dg, da, dv, _, ds, o in deps
                            if dv and not o and ds in ("compile", "runtime")])
                for dg, da, dv, dtype, dscope, opt in deps:
                    if opt or dscope not in ("compile", "runtime") or dv is None:
                        continue
                    if (dg, da) in excludes:
                        continue
                    requested.setdefault((dg, da), set()).add(dv)
                    if (dg, da) not in selected:
                        selected[(dg, da)] = pins.get((dg, da), dv)
                    stack.append((dg, da))
        changed = False
        for ga, vs in requested.items():
            # a constraint (the POM's own dependencyManagement, which is how
            # Gradle's version alignment of androidx groups reaches a POM)
            # raises the version of a module that is in the graph anyway
            want = pins.get(ga) or max(vs | {selected[ga]} | constrained.get(ga, set()), key=vkey)
            if ga in [(r[1], r[2]) for r in roots] and ga not in pins:
                want = max([want] + [r[3] for r in roots if (r[1], r[2]) == ga], key=vkey)
            want = ensure_served(ga[0], ga[1], want)
            if want != selected[ga]:
                selected[ga] = want
                changed = True
        if not changed:
            break
    allga = closure["compile"] | closure["test"]

    entries = []
    copies = []
    lock = []
    for ga in sorted(allga):
        g, a = ga
        v = selected[ga]
        packaging, _, _, deps = load_pom(g, a, v)
        # a Kotlin-multiplatform root (its POM points at a -android / -jvm twin)
        # or a pom-only aggregate carries no classes: traverse it, do not emit it
        twin = any(dg == g and da in (a + "-android", a + "-jvm") for dg, da, *_ in deps)
        if packaging == "pom" or twin:
            lock.append(f"{g}:{a}:{v} (no classes: {'kmp root' if twin else 'pom'})")
            continue
        typ = "aar" if packaging == "aar" else "jar"
        scope = "compile" if ga in closure["compile"] else "test"
        if (g, a, v) in _unreadable:
            # Maven would fail on its descriptor: copy the artifact file alone
            copies.append(f"{g}:{a}:{v}:{typ}")
            lock.append(f"{g}:{a}:{v}:{typ}:{scope} (copied: its POM imports a BOM that is not served)")
            continue
        entries.append(
            f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId>"
            f"<version>{v}</version><type>{typ}</type><scope>{scope}</scope>"
            f"<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")
        lock.append(f"{g}:{a}:{v}:{typ}:{scope}")
    for ga, (old, new) in sorted(substituted.items()):
        lock.append(f"# not served: {ga[0]}:{ga[1]}:{old} -> took {new}")
    block = "\n".join(entries)
    pom = open(pom_file).read()
    new = re.sub(r"(<!-- BEGIN resolve-android-deps -->\n).*?(\s*<!-- END resolve-android-deps -->)",
                 lambda m: m.group(1) + block + m.group(2), pom, flags=re.S)
    open(pom_file, "w").write(new)
    with open(os.path.join(os.path.dirname(os.path.abspath(deps_file)), "android-deps.copy"), "w") as f:
        f.write("".join(c + "\n" for c in copies))   # tools/copy-only.sh fetches these
    with open(os.path.join(os.path.dirname(os.path.abspath(deps_file)), "android-deps.lock"), "w") as f:
        f.write("\n".join(lock) + "\n")
    print(f"{len(entries)} dependencies written ({sum('<type>aar' in e for e in entries)} aar); "
          f"{len(substituted)} versions moved up because the asked one is not served")
    for ga, (old, new) in sorted(substituted.items()):
        print(f"  not served: {ga[0]}:{ga[1]}:{old} -> {new}")


if __name__ == "__main__":
    main()
