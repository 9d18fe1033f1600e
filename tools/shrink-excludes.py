#!/usr/bin/env python3
"""Grows build-excludes.txt until the rest compiles: runs `mvn -o compile`, adds every
src/main/java file that kotlinc or javac names in an error, and repeats; then folds
folders whose files are all out into one `folder/**` line.

usage: tools/shrink-excludes.py [--fold-only]   (from the project's root)
A file leaves the list by hand, once its gaps are mended.
"""
import os, re, shutil, subprocess, sys

ROOT = 'src/main/java'
ERR = re.compile(r'^\[ERROR\].*?target/(?:staged-src/|staged-stubs/)(\S+?\.(?:kt|java))[:\[]', re.M)


def read():
    lines = [l.rstrip('\n') for l in open('build-excludes.txt')]
    return [l for l in lines if l.startswith('#')], [l for l in lines if l and not l.startswith('#')]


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
    head, paths = read()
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
        paths = fold(paths + sorted(bad))
        open('build-excludes.txt', 'w').write('\n'.join(head + paths) + '\n')
    open('build-excludes.txt', 'w').write('\n'.join(head + fold(paths)) + '\n')


if __name__ == '__main__':
    main()
