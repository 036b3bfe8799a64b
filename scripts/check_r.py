#!/usr/bin/env python3
"""Fails the build, naming the field, when a name that both aapt's R and the committed R.java hold
has two different values (ints, styleable arrays and indices), or when a field of R.java that the code
under src/main/java uses is missing from aapt's R. Arguments: aapt's R, committed R."""
import glob, os, re, sys

def fields(path):
    text = open(path, encoding='utf-8').read()
    out, cls = {}, None
    for m in re.finditer(r'class (\w+) \{|static final int(\[\])? (\w+)\s*=\s*(\{[^}]*\}|[^;]+);', text):
        if m.group(1):
            cls = m.group(1)
        else:
            out[cls + '.' + m.group(3)] = re.sub(r'\s+', '', m.group(4)).lower()
    return out

built, committed = fields(sys.argv[1]), fields(sys.argv[2])
# a styleable with an attribute that R.java lacks is another version's (materialish-progress 1.0's
# ProgressWheel): its array is not compared
other = {k.rsplit('_', 1)[0] for k in built if k.startswith('styleable.') and '_' in k and k not in committed}
bad = [f'R.{k}: aapt {built[k]} != R.java {committed[k]}' for k in sorted(built)
       if k in committed and built[k] != committed[k] and k not in other]
src = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', 'src', 'main', 'java')
used = {f'{t}.{n}' for path in glob.glob(os.path.join(src, '**', '*.java'), recursive=True)
        if os.path.basename(path) != 'R.java'
        for t, n in re.findall(r'(?<![\w.])R\.(\w+)\.(\w+)', open(path, encoding='utf-8').read())}
bad += [f'R.{k}: used in src/main/java, missing from the resources' for k in sorted(used)
        if k in committed and k not in built]
for line in bad:
    print(line, file=sys.stderr)
sys.exit(1 if bad else 0)
