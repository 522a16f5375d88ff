#!/usr/bin/env python3
"""Layouts for ViewBinding classes (just the views each binds), other used layouts, ids, styles, attrs."""
import os, re, glob
M='/work/main'; SRC=M+'/src/main/java'; RES=M+'/src/main/res'
texts={}
for d,_,fs in os.walk(SRC):
    for f in fs:
        if f.endswith(('.java','.kt')):
            p=os.path.join(d,f); texts[p]=open(p,errors='replace').read()
for d,_,fs in os.walk(M+'/stubs'):
    for f in fs:
        if f.endswith(('.java','.kt')):
            p=os.path.join(d,f); texts[p]=open(p,errors='replace').read()
WIDGET={'View':'View','ViewStub':'ViewStub','SurfaceView':'SurfaceView','TextureView':'TextureView','WebView':'WebView'}
def fq(simple,src):
    m=re.search(r'^import\s+([\w.]+\.'+simple+r')\s*;?\s*$',src,re.M)
    if m:
        n=m.group(1)
        if n.startswith('android.widget.') or n.startswith('android.view.') or n.startswith('android.webkit.'): return simple
        return n
    pkg=re.search(r'^package\s+([\w.]+)',src,re.M).group(1)
    if os.path.exists(SRC+'/'+pkg.replace('.','/')+'/'+simple+'.java') or os.path.exists(SRC+'/'+pkg.replace('.','/')+'/'+simple+'.kt'): return pkg+'.'+simple
    return simple
def snake(n): return re.sub(r'([a-z0-9])([A-Z])',r'\1_\2',n).lower()
def words(n):
    n=re.sub(r'^(bt|btn|tv|iv|ll|rl|cl)_','',n); return (n.replace('_',' ').strip() or 'OK').capitalize()
def elem(tag,idn,extra=''):
    t=tag
    size='android:layout_width="match_parent" android:layout_height="wrap_content"'
    attrs=''
    base=tag.split('.')[-1]
    if base in ('TextView','Button','AppCompatButton','MaterialButton','CheckBox','RadioButton','Switch','SwitchCompat','ToggleButton','EditText','AppCompatTextView','AppCompatEditText','CheckedTextView'):
        attrs=' android:minHeight="40dp" android:padding="4dp" android:textColor="#FF212121"'
        if 'Button' in base or base in ('CheckBox','RadioButton','Switch','SwitchCompat','ToggleButton'): attrs+=' android:text="%s"'%words(idn)
    elif base in ('ImageView','ImageButton','AppCompatImageView','AppCompatImageButton','CircleImageView'):
        size='android:layout_width="wrap_content" android:layout_height="wrap_content"'; attrs=' android:minWidth="24dp" android:minHeight="24dp"'
    elif base in ('RecyclerView','ListView','GridView','ViewPager','ViewPager2','ScrollView','NestedScrollView','FrameLayout','SurfaceView','TextureView','WebView','RelativeLayout','ConstraintLayout','LinearLayout','CardView','DrawerLayout','SwipeRefreshLayout','TabLayout','RadioGroup','HorizontalScrollView'):
        if base in ('LinearLayout','RadioGroup'): attrs=' android:orientation="vertical"'
    elif base=='View': attrs=' android:minHeight="1dp"'
    return '<%s android:id="@+id/%s" %s%s%s/>'%(t,idn,size,attrs,extra)
NS='xmlns:android="http://schemas.android.com/apk/res/android" xmlns:app="http://schemas.android.com/apk/res-auto"'
made=set(glob.glob(RES+'/layout/*.xml')); made={os.path.basename(x)[:-4] for x in made}
bound_ids=set()
def write_layout(name,roottag,rootid,children):
    p=RES+'/layout/%s.xml'%name
    if name in made or os.path.exists(p): return
    os.makedirs(os.path.dirname(p),exist_ok=True)
    base=roottag.split('.')[-1]
    rid=' android:id="@+id/%s"'%rootid if rootid else ''
    if base=='merge':
        body='\n'.join('    '+c for c in children)
        x='<?xml version="1.0" encoding="utf-8"?>\n<merge %s>\n%s\n</merge>\n'%(NS,body)
    elif base in ('LinearLayout','ScrollView','NestedScrollView'):
        inner=children
        if base!='LinearLayout' and len(children)!=1:
            inner=['<LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical">']+['    '+c for c in children]+['</LinearLayout>']
        x='<?xml version="1.0" encoding="utf-8"?>\n<%s %s%s android:layout_width="match_parent" android:layout_height="match_parent"%s>\n%s\n</%s>\n'%(roottag,NS,rid,' android:orientation="vertical"' if base=='LinearLayout' else '','\n'.join('    '+c for c in inner),roottag)
    elif base in ('TextView','ImageView','View','Button','RecyclerView','SurfaceView','TextureView','EditText','WebView') or not children:
        x='<?xml version="1.0" encoding="utf-8"?>\n'+elem(roottag,rootid or name+'_root').replace('<'+roottag+' ','<'+roottag+' '+NS+' ',1).replace('android:layout_height="wrap_content"','android:layout_height="match_parent"',1)+'\n'
        if not rootid: x=x.replace(' android:id="@+id/%s_root"'%name,'')
    else:
        # a ViewGroup that does not stack its children: stack them in a vertical LinearLayout inside it
        inner=['<LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical">']+['    '+c for c in children]+['</LinearLayout>']
        x='<?xml version="1.0" encoding="utf-8"?>\n<%s %s%s android:layout_width="match_parent" android:layout_height="match_parent">\n%s\n</%s>\n'%(roottag,NS,rid,'\n'.join('    '+c for c in inner),roottag)
    open(p,'w').write(x); made.add(name)
bindings=[p for p in texts if '/databinding/' in p and p.endswith('Binding.java')]
for p in bindings:
    s=texts[p]
    m=re.search(r'R\.layout\.(\w+)',s)
    if not m: continue
    name=m.group(1)
    rt=re.search(r'private final (\w+) rootView;',s).group(1)
    isMerge='merge' in s and re.search(r'inflater\.inflate\(R\.layout\.\w+,\s*parent\);',s) is not None
    children=[]; rootid=None
    bind=s[s.find('public static'):]
    bind=s[s.rfind('bind(@NonNull View rootView)'):]
    for mm in re.finditer(r'id = R\.id\.(\w+);\s*(\w+) (\w+) = (?:ViewBindings\.findChildViewById|rootView\.findViewById)\(rootView, id\);(\s*if \(\w+ == null\) \{\s*break missingId;\s*\}\s*(\w+) (\w+) = (\w+)\.bind\(\3\);)?',bind):
        idn,typ,var=mm.group(1),mm.group(2),mm.group(3); bound_ids.add(idn)
        if mm.group(5):
            sub=mm.group(5)
            # the layout of the included binding
            sp=[q for q in bindings if q.endswith('/'+sub+'.java')]
            sl=re.search(r'R\.layout\.(\w+)',texts[sp[0]]).group(1) if sp else snake(sub[:-7])
            children.append('<include android:id="@+id/%s" layout="@layout/%s" android:layout_width="match_parent" android:layout_height="wrap_content"/>'%(idn,sl))
        else:
            children.append(elem(fq(typ,s),idn))
    for mm in re.finditer(r'(\w+) (\w+) = \((\w+)\) rootView;',bind):
        rootid=snake(mm.group(2))
    write_layout(name,'merge' if isMerge else fq(rt,s),rootid,children)
# layouts the code names without a binding: the ids looked up in the files that name them
def guess(idn):
    for pre,t in (('tv_','TextView'),('title','TextView'),('txt','TextView'),('iv_','ImageView'),('img','ImageView'),('icon','ImageView'),('bt_','Button'),('btn','Button'),('et_','EditText'),('edit','EditText'),('rv_','androidx.recyclerview.widget.RecyclerView'),('recycler','androidx.recyclerview.widget.RecyclerView'),('lv_','ListView'),('ll_','LinearLayout'),('rl_','RelativeLayout'),('fl_','FrameLayout'),('cb_','CheckBox'),('rb_','RadioButton'),('rg_','RadioGroup'),('sw','Switch'),('pb','ProgressBar'),('progress','ProgressBar'),('sb_','SeekBar'),('seek','SeekBar')):
        if idn.startswith(pre) or pre in idn: return t
    return 'View'
for p,s in texts.items():
    for name in sorted(set(re.findall(r'R\.layout\.(\w+)',s))):
        if name in made: continue
        ids=[]
        for mm in re.finditer(r'(?:findViewById(?:<([\w.]+)>)?\(\s*(?:[\w.]*\.)?R\.id\.(\w+)\))',s):
            if mm.group(2) not in ids: ids.append((mm.group(1),mm.group(2)))
        children=[]; seen=set()
        for typ,idn in ids:
            if idn in seen: continue
            seen.add(idn)
            m2=re.search(r'\((\w+)\)\s*(?:\w+\.)?findViewById\(\s*(?:[\w.]*\.)?R\.id\.'+idn+r'\b',s)
            t=typ or (m2.group(1) if m2 else None)
            t=fq(t,s) if t else guess(idn)
            children.append(elem(t,idn)); bound_ids.add(idn)
        write_layout(name,'LinearLayout',None,children)
# ids the code uses that no layout defines
have_ids=set()
for f in glob.glob(RES+'/**/*.xml',recursive=True):
    have_ids|=set(re.findall(r'@\+id/(\w+)',open(f).read()))
    have_ids|=set(re.findall(r'<item[^>]*type="id"[^>]*name="(\w+)"|<item[^>]*name="(\w+)"[^>]*type="id"',open(f).read()) and [a or b for a,b in re.findall(r'<item[^>]*type="id"[^>]*name="(\w+)"|<item[^>]*name="(\w+)"[^>]*type="id"',open(f).read())] or [])
used=set()
for s in texts.values(): used|=set(re.findall(r'(?<!android\.)\bR\.id\.(\w+)',s))
rest=sorted(used-have_ids)
if rest:
    p=RES+'/values/ids_gen.xml'
    old=open(p).read() if os.path.exists(p) else '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n</resources>\n'
    old=old.replace('</resources>\n',''.join('    <item type="id" name="%s"/>\n'%i for i in rest)+'</resources>\n')
    open(p,'w').write(old)
print('layouts:',len(made),'extra ids:',len(rest))
