#!/usr/bin/env python3
"""Fails the build, naming the field, when a name that both aapt's R and the committed R.java hold
has two different values (ints, styleable arrays and indices). Arguments: aapt's R, committed R."""
import re, sys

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
for line in bad:
    print(line, file=sys.stderr)
sys.exit(1 if bad else 0)
