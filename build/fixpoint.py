#!/usr/bin/env python3
"""Recomputes build/excluded.txt: compiles, moves the files with compile errors into the list, and repeats until
the build compiles. usage: python3 build/fixpoint.py [--reset]  (--reset starts from build/forced-out.txt alone)"""
import os, re, subprocess, sys
ROOT=subprocess.run(['git','rev-parse','--show-toplevel'],capture_output=True,text=True).stdout.strip(); SRC=ROOT+'/src/main/java'; MIR=ROOT+'/target/src-included/'
ex_path=ROOT+'/build/excluded.txt'
def read(p):
    return [l.strip() for l in open(p) if l.strip() and not l.startswith('#')] if os.path.exists(p) else []
hdr=[l for l in open(ex_path) if l.startswith('#')]
excluded=set(read(ex_path))
if '--reset' in sys.argv:
    excluded=set(read(ROOT+'/build/forced-out.txt')) if os.path.exists(ROOT+'/build/forced-out.txt') else set()
def write():
    open(ex_path,'w').write(''.join(hdr)+''.join(x+'\n' for x in sorted(excluded)))
for it in range(40):
    write()
    r=subprocess.run(['mvn','-B','-o','-q','compile'],cwd=ROOT,capture_output=True,text=True)
    out=r.stdout+r.stderr
    open('/tmp/fix_last.log','w').write(out)
    if r.returncode==0:
        print('compiles; excluded',len(excluded)); break
    bad=set()
    for m in re.finditer(r'(?:file://|\[ERROR\] )(/\S+?\.(?:kt|java))',out):
        p=m.group(1)
        if p.startswith(MIR): bad.add(p[len(MIR):])
        elif p.startswith(SRC+'/'): bad.add(p[len(SRC)+1:])
        else: print('error outside src:',p)
    if not bad:
        print('no file errors; see /tmp/fix_last.log'); print(out[-3000:]); break
    excluded|=bad
    print(f'iter {it}: +{len(bad)} excluded -> {len(excluded)}',flush=True)
