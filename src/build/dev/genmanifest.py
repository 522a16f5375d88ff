import os,re
M='/work/main'; SRC=M+'/src/main/java'
acts=[]
for d,_,fs in os.walk(SRC):
    for f in fs:
        if not f.endswith(('.java','.kt')) or re.search(r'\.\d+\.(java|kt)$',f): continue
        s=open(os.path.join(d,f),errors='replace').read()
        pkg=re.search(r'^package\s+([\w.]+)',s,re.M).group(1)
        name=f.rsplit('.',1)[0]
        m=re.search(r'^\s*((?:public|open|abstract|internal|final)\s+)*class\s+'+name+r'\b[^{]*?(?:extends\s+([\w.]+)|:\s*([\w.]+))',s,re.M)
        if not m: continue
        if 'abstract' in (m.group(1) or '') or re.search(r'abstract\s+class\s+'+name+r'\b',s): continue
        sup=(m.group(2) or m.group(3)).split('.')[-1]
        if sup.endswith('Activity'): acts.append(pkg+'.'+name)
acts.sort()
lines=[]
for a in acts:
    if a=='com.taltalia.core.start.StartActivity':
        lines.append('        <activity android:name="%s" android:exported="true">\n            <intent-filter>\n                <action android:name="android.intent.action.MAIN"/>\n                <category android:name="android.intent.category.LAUNCHER"/>\n            </intent-filter>\n        </activity>'%a)
    else:
        lines.append('        <activity android:name="%s"/>'%a)
print('\n'.join(lines))
