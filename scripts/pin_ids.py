#!/usr/bin/env python3
"""Developer tool: rewrites src/main/res/values/public.xml (and ids.xml) so that every resource the
project and its AARs define keeps the id that the committed R.java gives it. Run it after adding
resources, once a build has unpacked the AARs: python3 scripts/pin_ids.py [build dir]."""
import glob, os, re, sys

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
build = sys.argv[1] if len(sys.argv) > 1 else os.path.join(root, 'target')
rjava = open(os.path.join(root, 'src/main/java/com/cyvedor/vr_game/R.java'), encoding='utf-8').read()
known, cls = {}, None
for m in re.finditer(r'class (\w+) \{|static final int (\w+)=(0x[0-9a-f]+);', rjava):
    if m.group(1):
        cls = m.group(1)
    else:
        known[(cls, m.group(2))] = m.group(3)

VALUE_TYPES = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'style': 'style', 'array': 'array',
               'string-array': 'array', 'integer-array': 'array', 'attr': 'attr', 'integer': 'integer', 'bool': 'bool'}
defined, ids, values = set(), set(), set()
res_dirs = [os.path.join(root, 'src/main/res')] + sorted(glob.glob(os.path.join(build, 'aar/main/*/res')))
for res in res_dirs:
    for path in glob.glob(os.path.join(res, '*', '*')):
        folder = os.path.basename(os.path.dirname(path)).split('-')[0]
        name = os.path.basename(path).split('.')[0]
        text = open(path, encoding='utf-8', errors='ignore').read() if path.endswith('.xml') else ''
        if folder == 'values':
            if os.path.basename(path) == 'public.xml':
                continue
            for tag, n in re.findall(r'<([\w-]+)\s[^>]*?\bname="([^":]+)"', text):
                if tag in VALUE_TYPES:
                    defined.add((VALUE_TYPES[tag], n))
            if os.path.basename(path) != 'ids.xml':
                values.update(re.findall(r'<(?:enum|flag)\s[^>]*?\bname="(\w+)"', text))
            for n in re.findall(r'<item\s+type="id"\s+name="(\w+)"', text) + re.findall(r'<item\s+name="(\w+)"\s+type="id"', text):
                ids.add(n)
        else:
            defined.add((folder, name))
        ids.update(re.findall(r'@\+id/(\w+)', text))

pins = sorted((t, n) for t, n in defined if (t, n) in known)
pins += sorted(('id', n) for n in ids | values if ('id', n) in known)
with open(os.path.join(root, 'src/main/res/values/public.xml'), 'w', encoding='utf-8') as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- Written by scripts/pin_ids.py: the ids of R.java. -->\n<resources>\n')
    for t, n in pins:
        f.write(f'    <public type="{t}" name="{n}" id="{known[(t, n)]}"/>\n')
    f.write('</resources>\n')
with open(os.path.join(root, 'src/main/res/values/ids.xml'), 'w', encoding='utf-8') as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    # the values of enum and flag attrs are ids already: pinned, not declared again
    for n in sorted(i for i in ids - values if ('id', i) in known):
        f.write(f'    <item type="id" name="{n}"/>\n')
    f.write('</resources>\n')
for t, n in sorted(defined):
    if (t, n) not in known and t != 'attr':
        print(f'not in R.java (left unpinned): {t}/{n}')
