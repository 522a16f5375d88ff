#!/usr/bin/env python3
"""Compile; add every source file with an error to build-excludes.txt; repeat until the build compiles (or N rounds)."""
import re, subprocess, sys, os
M=sys.argv[2] if len(sys.argv)>2 else '.'; os.chdir(M)
LOG='/tmp/'+os.path.basename(os.path.abspath(M))+'_compile_%d.log'
rounds=int(sys.argv[1]) if len(sys.argv)>1 else 10
keep=set(l.strip() for l in open('/dev/null')) if os.path.exists('/tmp/t/keep.txt') else set()
for r in range(rounds):
    p=subprocess.run(['mvn','-B','-o','-q','clean','compile'],capture_output=True,text=True)
    out=p.stdout+p.stderr
    open(LOG%r,'w').write(out)
    if p.returncode==0: print('round',r,'compiles'); break
    bad=set()
    for m in re.finditer(r'(?:file://)?'+M+r'/target/(src-main|stubs-main)/([\w/$.]+\.(?:java|kt))',out):
        bad.add(('src/main/java/' if m.group(1)=='src-main' else 'stubs/')+m.group(2))
    if not bad:
        print('round',r,'failed without file errors; see '+LOG%r); break
    ex=[l.strip() for l in open('build-excludes.txt') if l.strip()]
    new=sorted(bad-set(ex))
    print('round',r,'excluding',len(new), ' kept-list hits:',sorted(bad&keep)[:20])
    with open('build-excludes.txt','a') as f:
        for b in new: f.write(b+'\n')
