#!/usr/bin/env python3
# git merge driver for excluded-sources.txt: a line stays only where neither side removed it; lines either side added stay.
import sys
base, ours, theirs = sys.argv[1:4]
r = lambda p: [l for l in open(p).read().splitlines() if l.strip()]
b, o, t = set(r(base)), set(r(ours)), set(r(theirs))
res = (o & t) | (o - b) | (t - b)
open(ours, 'w').write(''.join(l + '\n' for l in sorted(res)))
