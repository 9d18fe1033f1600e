#!/usr/bin/env python3
"""Grows build-excludes.txt until the rest compiles: runs `mvn -o compile`, adds every
src/main/java file that kotlinc or javac names in an error, and repeats; then folds, within
each group, folders whose files are all in that group into one `folder/**` line.

The file is grouped by reason: each group starts with a `#` line, and the `#` lines stay where
they stand. Files added here go to a last group, `NEW_GROUP`, to be sorted into a reason by hand.

usage: tools/shrink-excludes.py [--fold-only]   (from the project's root)
A file leaves the list by hand, once its gaps are mended.
"""
import os, re, shutil, subprocess, sys

ROOT = 'src/main/java'
ERR = re.compile(r'^\[ERROR\].*?target/(?:staged-src/|staged-stubs/)(\S+?\.(?:kt|java))[:\[]', re.M)


NEW_GROUP = '# [?] not yet sorted: named in a compile error by tools/shrink-excludes.py'


def read():
    """The file as sections: a list of (header lines, paths), the first header being the file's head."""
    sections = [([], [])]
    for l in (l.rstrip('\n') for l in open('build-excludes.txt')):
        if l.startswith('#') and sections[-1][1]:
            sections.append(([], []))
        if l.startswith('#'):
            sections[-1][0].append(l)
        elif l:
            sections[-1][1].append(l)
    return sections


def write(sections):
    blocks = ['\n'.join(head + fold(paths)) for head, paths in sections if head or paths]
    open('build-excludes.txt', 'w').write('\n\n'.join(blocks) + '\n')


def fold(paths):
    files = {}
    for d, _, names in os.walk(ROOT):
        for n in names:
            if n.endswith(('.kt', '.java')):
                files[os.path.relpath(os.path.join(d, n), ROOT)] = True
    out = set(p for p in paths if not p.endswith('/**'))
    for p in paths:
        if p.endswith('/**'):
            out.update(f for f in files if f.startswith(p[:-2]))
    dirs = {}
    for f in files:
        parts = f.split('/')
        for i in range(1, len(parts)):
            dirs.setdefault('/'.join(parts[:i]), []).append(f)
    result = set(out)
    for d in sorted(dirs, key=len):
        if all(f in out for f in dirs[d]) and not any(r.endswith('/**') and d.startswith(r[:-2]) for r in result):
            result = {r for r in result if not r.startswith(d + '/')}
            result.add(d + '/**')
    return sorted(result)


def main():
    sections = read()
    while '--fold-only' not in sys.argv:
        shutil.rmtree('target/classes', ignore_errors=True)  # classes of files now left out must not stand in for them
        r = subprocess.run(['mvn', '-B', '-o', 'compile', '-Dkotlin.compiler.daemon=false'],
                           capture_output=True, text=True)
        bad = set(ERR.findall(r.stdout))
        print(f'exit {r.returncode}: {len(bad)} files with errors', flush=True)
        if r.returncode == 0 or not bad:
            if r.returncode:
                print(r.stdout[-3000:])
            break
        if sections[-1][0] != [NEW_GROUP]:
            sections.append(([NEW_GROUP], []))
        sections[-1][1].extend(sorted(bad))
        write(sections)
    write(sections)


if __name__ == '__main__':
    main()
