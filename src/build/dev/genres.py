#!/usr/bin/env python3
"""Writes placeholder resources for every R.<type>.<name> that the code uses and src/main/res lacks.
Layouts come from the committed ViewBinding classes (the views each binds, by id and type)."""
import os, re, sys, zlib, struct, hashlib, json
M='/work/main'; SRC=M+'/src/main/java'; RES=M+'/src/main/res'
texts={}
for d,_,fs in os.walk(SRC):
    for f in fs:
        if f.endswith(('.java','.kt')):
            p=os.path.join(d,f); texts[p]=open(p,errors='replace').read()
# existing resources
have={}
for d,_,fs in os.walk(RES):
    for f in fs:
        p=os.path.join(d,f); t=os.path.basename(d).split('-')[0]
        if t=='values':
            for m in re.finditer(r'<(string|color|dimen|style|item|array|string-array|integer-array|declare-styleable|attr|bool|integer)\b[^>]*name="([^"]+)"(?:[^>]*type="(\w+)")?',open(p).read()):
                k,n,ty=m.groups(); k={'item':ty or 'id','string-array':'array','integer-array':'array','declare-styleable':'styleable'}.get(k,k)
                have.setdefault(k,set()).add(n.replace('.','_'))
        else:
            have.setdefault(t,set()).add(f.split('.')[0])
used={}
for p,s in texts.items():
    for m in re.finditer(r'(?<![\w.])(?:[\w.]*\.)?R\.(\w+)\.(\w+)',s):
        if re.search(r'android\.R\.\w+\.\w+$',s[max(0,m.start()-20):m.end()]) : continue
        used.setdefault(m.group(1),set()).add(m.group(2))
def need(t): return sorted(used.get(t,set())-have.get(t,set()))
def w(path,txt):
    path=RES+'/'+path; os.makedirs(os.path.dirname(path),exist_ok=True)
    if not os.path.exists(path): open(path,'w').write(txt)
def esc(s): return s.replace('&','&amp;').replace('<','&lt;').replace("'","\\'").replace('"','\\"')
def words(n):
    n=re.sub(r'^(K\d+_|taltalia_key_|key_)','',n)
    n=re.sub(r'([a-z])([A-Z])',r'\1 \2',n).replace('_',' ').strip()
    return (n[:1].upper()+n[1:]) if n else 'Text'
def h(n,k=0): return int(hashlib.md5((n+str(k)).encode()).hexdigest()[:6],16)
# ---- strings (with %s for each argument the code passes)
def argcount(name):
    best=0
    for s in texts.values():
        for m in re.finditer(r'R\.string\.'+name+r'\b\s*([,)])',s):
            i=m.end(1)
            if m.group(1)==',' and not re.search(r'getString\(\s*[\w.]*$',s[max(0,m.start()-40):m.start()]): continue
            if m.group(1)==')':
                # String.format(getString(R.string.x), a, b)
                if not re.search(r'format\(\s*[\w.]*(getString|getText|getResources\(\)\.getString|resources\.getString)\(\s*$',s[max(0,m.start()-80):m.start()]): continue
                if s[i:i+1]!=',' and not re.match(r'\s*,',s[i:]): continue
            depth=1 if m.group(1)==',' else 1; n=1 if m.group(1)==',' else 0
            j=i
            while j<len(s) and depth>0:
                c=s[j]
                if c in '([{': depth+=1
                elif c in ')]}': depth-=1
                elif c==',' and depth==1: n+=1
                elif c=='"':
                    j+=1
                    while j<len(s) and s[j]!='"': j+= 2 if s[j]=='\\' else 1
                j+=1
            best=max(best,n)
    return best
out=[]
for n in need('string'):
    k=argcount(n); v=esc(words(n))+''.join(' %%%d$s'%(i+1) for i in range(k))
    out.append('    <string name="%s"%s>%s</string>'%(n,' formatted="false"' if k>1 else '',v))
if out: w('values/strings_gen.xml','<?xml version="1.0" encoding="utf-8"?>\n<resources>\n'+'\n'.join(out)+'\n</resources>\n')
# ---- colors
named={'black':'#FF000000','white':'#FFFFFFFF','transparent':'#00000000','red':'#FFE53935','grey':'#FF9E9E9E','gray':'#FF9E9E9E','blue':'#FF1E88E5','green':'#FF43A047'}
out=[]
for n in need('color'):
    v=None
    for k,c in named.items():
        if k in n.lower(): v=c
    if 'white_20' in n: v='#33FFFFFF'
    if v is None:
        if 'text' in n: v='#FF%06X'%(h(n)&0x3F3F3F)
        elif 'bg' in n or 'background' in n: v='#FF%06X'%(0xE0E0E0|(h(n)&0x1F1F1F))
        else: v='#FF%06X'%h(n)
    out.append('    <color name="%s">%s</color>'%(n,v))
if out: w('values/colors_gen.xml','<?xml version="1.0" encoding="utf-8"?>\n<resources>\n'+'\n'.join(out)+'\n</resources>\n')
# ---- dimens
out=[]
for n in need('dimen'):
    m=re.search(r'(\d+)$',n); v=(m.group(1) if m else '48')+'dp'
    out.append('    <dimen name="%s">%s</dimen>'%(n,v))
if out: w('values/dimens_gen.xml','<?xml version="1.0" encoding="utf-8"?>\n<resources>\n'+'\n'.join(out)+'\n</resources>\n')
# ---- arrays
out=[]
for n in need('array'):
    out.append('    <string-array name="%s">\n        <item>1</item>\n        <item>2</item>\n        <item>4</item>\n    </string-array>'%n)
if out: w('values/arrays_gen.xml','<?xml version="1.0" encoding="utf-8"?>\n<resources>\n'+'\n'.join(out)+'\n</resources>\n')
# ---- png drawables: one solid shape each, colour from the name; state suffixes get their own tone
def png(path,rgb,wd=48,ht=48,circle=False):
    raw=b''
    for y in range(ht):
        row=b'\x00'
        for x in range(wd):
            inside=(not circle) or ((x-wd/2+.5)**2+(y-ht/2+.5)**2<=(wd/2)**2)
            row+=bytes(rgb)+(b'\xff' if inside else b'\x00')
        raw+=row
    def chunk(t,d): return struct.pack('>I',len(d))+t+d+struct.pack('>I',zlib.crc32(t+d)&0xffffffff)
    data=b'\x89PNG\r\n\x1a\n'+chunk(b'IHDR',struct.pack('>IIBBBBB',wd,ht,8,6,0,0,0))+chunk(b'IDAT',zlib.compress(raw,9))+chunk(b'IEND',b'')
    p=RES+'/'+path; os.makedirs(os.path.dirname(p),exist_ok=True)
    if not os.path.exists(p): open(p,'wb').write(data)
def tone(n):
    c=h(re.sub(r'_(n|pre|press|pressed|disable|disabled|unpress|h|sel|selected|nor|normal|on|off)$','',n))
    rgb=[(c>>16)&255,(c>>8)&255,c&255]; rgb=[min(200,max(40,v)) for v in rgb]
    if re.search(r'_(pre|press|pressed|sel|selected|on)$',n): rgb=[max(0,v-40) for v in rgb]
    if re.search(r'_(disable|disabled|off|unpress)$',n): rgb=[170,170,170]
    return rgb
for n in need('drawable'):
    if 'selector' in n:
        c1='#FF%02X%02X%02X'%tuple(tone(n)); c2='#FF%02X%02X%02X'%tuple(max(0,v-60) for v in tone(n))
        w('drawable/%s.xml'%n,'<?xml version="1.0" encoding="utf-8"?>\n<selector xmlns:android="http://schemas.android.com/apk/res/android">\n'
          '    <item android:state_pressed="true"><shape><solid android:color="%s"/><size android:width="32dp" android:height="32dp"/></shape></item>\n'
          '    <item android:state_selected="true"><shape><solid android:color="%s"/><size android:width="32dp" android:height="32dp"/></shape></item>\n'
          '    <item android:state_checked="true"><shape><solid android:color="%s"/><size android:width="32dp" android:height="32dp"/></shape></item>\n'
          '    <item android:state_enabled="false"><shape><solid android:color="#FFBDBDBD"/><size android:width="32dp" android:height="32dp"/></shape></item>\n'
          '    <item><shape><solid android:color="%s"/><size android:width="32dp" android:height="32dp"/></shape></item>\n</selector>\n'%(c2,c2,c2,c1))
    else:
        png('drawable/%s.png'%n,tone(n),circle=('icon' in n or 'ic_' in n))
for n in need('mipmap'): png('mipmap/%s.png'%n,tone(n),circle=True)
# ---- raw: lottie animations, a plain filled circle each
LOT='{"v":"5.5.2","fr":30,"ip":0,"op":60,"w":200,"h":200,"nm":"%s","ddd":0,"assets":[],"layers":[{"ddd":0,"ind":1,"ty":4,"nm":"shape","sr":1,"ks":{"o":{"a":0,"k":100},"r":{"a":0,"k":0},"p":{"a":0,"k":[100,100,0]},"a":{"a":0,"k":[0,0,0]},"s":{"a":0,"k":[100,100,100]}},"ao":0,"shapes":[{"ty":"gr","it":[{"ty":"el","p":{"a":0,"k":[0,0]},"s":{"a":0,"k":[120,120]}},{"ty":"fl","c":{"a":0,"k":[%.2f,%.2f,%.2f,1]},"o":{"a":0,"k":100}},{"ty":"tr","p":{"a":0,"k":[0,0]},"a":{"a":0,"k":[0,0]},"s":{"a":0,"k":[100,100]},"r":{"a":0,"k":0},"o":{"a":0,"k":100}}]}],"ip":0,"op":60,"st":0,"bm":0}]}\n'
for n in need('raw'):
    r,g,b=tone(n); w('raw/%s.json'%n,LOT%(n,r/255,g/255,b/255))
# ---- transitions
for n in need('transition'):
    w('transition/%s.xml'%n,'<?xml version="1.0" encoding="utf-8"?>\n<slide xmlns:android="http://schemas.android.com/apk/res/android" android:slideEdge="%s" android:duration="200"/>\n'%('bottom' if 'bottom' in n else 'end'))
print('done; layouts/ids/styles handled by genlayouts.py')
