#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml).

1. Mirrors src/main/java into target/src-included, leaving out the files named in build/excluded.txt.
2. Unpacks the AARs that maven-dependency-plugin copied to target/aars: their classes into target/classes,
   their resources (rewritten for aapt v1) into target/aar-res.
3. Links the app's and the libraries' resources with aapt against the framework resources of android-all 14,
   writes R.java for the app and for each library package, and the test_config.properties that Robolectric reads.
"""
import os, re, shutil, subprocess, sys, zipfile
from xml.etree import ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
APP_PACKAGE = 'com.alvorio.horoscope.bengali'
MODULE_PACKAGES = ['com.alvorio.module.findastro']   # R classes the app's own modules import
ANDROID_NS = 'http://schemas.android.com/apk/res/android'


def mirror_sources():
    src = os.path.join(ROOT, 'src/main/java')
    out = os.path.join(T, 'src-included')
    excluded = set()
    with open(os.path.join(ROOT, 'build/excluded.txt')) as f:
        for line in f:
            line = line.split('#', 1)[0].strip()
            if line:
                excluded.add(line)
    shutil.rmtree(out, ignore_errors=True)
    for d, _, files in os.walk(src):
        for name in files:
            rel = os.path.relpath(os.path.join(d, name), src)
            if rel in excluded or any(rel.startswith(e.rstrip('/') + '/') for e in excluded if e.endswith('/')):
                continue
            os.makedirs(os.path.join(out, os.path.dirname(rel)), exist_ok=True)
            os.symlink(os.path.join(d, name), os.path.join(out, rel))


def unpack_aars():
    aars = sorted(f for f in os.listdir(os.path.join(T, 'aars')) if f.endswith('.aar'))
    classes = os.path.join(T, 'classes')
    os.makedirs(classes, exist_ok=True)
    libs = []
    library_classes = set()
    for aar in aars:
        name = aar[:-4]
        dest = os.path.join(T, 'aar', name)
        stamp = os.path.join(dest, '.unpacked')
        if not os.path.exists(stamp) or not all(
                os.path.exists(os.path.join(classes, c)) for c in open(stamp).read().split()[:1]):
            shutil.rmtree(dest, ignore_errors=True)
            with zipfile.ZipFile(os.path.join(T, 'aars', aar)) as z:
                z.extractall(dest)
            jars = [os.path.join(dest, 'classes.jar')]
            libdir = os.path.join(dest, 'libs')
            if os.path.isdir(libdir):
                jars += [os.path.join(libdir, j) for j in os.listdir(libdir) if j.endswith('.jar')]
            extracted = []
            for jar in jars:
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        for m in z.namelist():
                            # kotlinc finds top-level functions through the META-INF/*.kotlin_module files
                            if (m.endswith('.class') and not m.startswith('META-INF/')) or m.endswith('.kotlin_module'):
                                z.extract(m, classes)
                                extracted.append(m)
            with open(stamp, 'w') as f:
                f.write('\n'.join(extracted))
        with open(stamp) as f:
            library_classes.update(f.read().split())
        manifest = ET.parse(os.path.join(dest, 'AndroidManifest.xml')).getroot()
        libs.append((name, dest, manifest.get('package')))
    # Classes left by an earlier compile of files that are now out of the build would hide their absence.
    for d, _, files in os.walk(classes):
        for name in files:
            rel = os.path.relpath(os.path.join(d, name), classes)
            if (name.endswith('.class') or name.endswith('.kotlin_module')) and rel not in library_classes:
                os.remove(os.path.join(d, name))
    return libs


def rewrite_res(src, dst):
    """Rewrites an aapt2-era resource folder so that aapt v1 accepts it."""
    shutil.rmtree(dst, ignore_errors=True)
    macros = {}
    for d, _, files in os.walk(src):
        for f in files:
            if f.endswith('.xml') and os.path.basename(d).startswith('values'):
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(os.path.join(d, f), encoding='utf-8').read()):
                    macros[m.group(1)] = m.group(2).strip()
    for d, _, files in os.walk(src):
        rel = os.path.relpath(d, src)
        os.makedirs(os.path.join(dst, rel), exist_ok=True)
        for f in files:
            s, o = os.path.join(d, f), os.path.join(dst, rel, f)
            if not f.endswith('.xml'):
                shutil.copyfile(s, o)
                continue
            x = open(s, encoding='utf-8').read()
            for k, v in macros.items():
                x = x.replace('@macro/' + k, v)
            if os.path.basename(d).startswith('values'):
                x = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', x)
                x = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', x)
                x = re.sub(r'<id name="([^"]+)">[^<]*</id>', r'<item type="id" name="\1"/>', x)
                x = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', x)
                x = re.sub(r'<attr\b[^>]*name="android:[^>]*>',
                           lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), x)
                x = dedupe_styleable_attrs(x)
            else:
                x = x.replace('"@id/', '"@+id/')
            open(o, 'w', encoding='utf-8').write(x)


def dedupe_styleable_attrs(x):
    def fix(m):
        seen, out = set(), []
        for line in m.group(0).split('\n'):
            a = re.search(r'<attr name="([^"]+)"', line)
            if a and a.group(1) in seen and '/>' in line:
                continue
            if a:
                seen.add(a.group(1))
            out.append(line)
        return '\n'.join(out)
    return re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', fix, x, flags=re.S)


def framework_apk():
    fw = os.path.join(T, 'framework')
    apk = os.path.join(fw, 'android-14.apk')
    if not os.path.exists(apk):
        jar = [f for f in os.listdir(fw) if f.startswith('android-all') and f.endswith('.jar')][0]
        with zipfile.ZipFile(os.path.join(fw, jar)) as z, zipfile.ZipFile(apk, 'w') as out:
            for m in ('resources.arsc', 'AndroidManifest.xml'):
                out.writestr(m, z.read(m))
    return apk


def read_symbols(path):
    syms = {}
    for line in open(path):
        parts = line.split(' ', 3)
        if len(parts) == 4:
            syms[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return syms


def write_r(package, names, values, out_dir, final):
    types = {}
    for typ, name in names:
        if (typ, name) in values:
            types.setdefault(typ, []).append(name)
    d = os.path.join(out_dir, *package.split('.'))
    os.makedirs(d, exist_ok=True)
    mod = 'public static final' if final else 'public static'
    with open(os.path.join(d, 'R.java'), 'w') as f:
        f.write(f'/* Generated by build/prepare.py from aapt\'s R.txt. */\npackage {package};\n\npublic final class R {{\n')
        for typ in sorted(types):
            f.write(f'  public static final class {typ} {{\n')
            for name in types[typ]:
                kind, val = values[(typ, name)]
                if kind == 'int[]':
                    f.write(f'    {mod} int[] {name} = {val.replace("{", "{").replace("}", "}")};\n')
                else:
                    f.write(f'    {mod} int {name} = {val};\n')
            f.write('  }\n')
        f.write('}\n')


def link_resources(libs):
    res_dirs = []
    for name, dest, _ in libs:
        if os.path.isdir(os.path.join(dest, 'res')):
            out = os.path.join(T, 'aar-res', name)
            stamp = out + '.done'
            if not os.path.exists(stamp) or not all(
                os.path.exists(os.path.join(classes, c)) for c in open(stamp).read().split()[:1]):
                rewrite_res(os.path.join(dest, 'res'), out)
                open(stamp, 'w').close()
            res_dirs.append(out)
    gen = os.path.join(T, 'generated-sources/r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(T, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(ROOT, 'src/main/AndroidManifest.xml'),
           '-I', framework_apk(), '-J', gen, '-F', apk, '--output-text-symbols', T,
           '-S', os.path.join(ROOT, 'src/main/res')]
    for r in res_dirs:
        cmd += ['-S', r]
    assets = os.path.join(ROOT, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stderr)
        sys.exit('aapt failed')
    values = read_symbols(os.path.join(T, 'R.txt'))
    packages = {}
    for name, dest, pkg in libs:
        rtxt = os.path.join(dest, 'R.txt')
        if pkg and pkg != APP_PACKAGE and os.path.exists(rtxt):
            packages.setdefault(pkg, set()).update(read_symbols(rtxt).keys())
    for pkg in MODULE_PACKAGES:
        packages.setdefault(pkg, set()).update(values.keys())
    for pkg, names in packages.items():
        write_r(pkg, sorted(names), values, gen, final=False)
    props = os.path.join(T, 'test-classes/com/android/tools')
    os.makedirs(props, exist_ok=True)
    with open(os.path.join(props, 'test_config.properties'), 'w') as f:
        f.write(f'android_resource_apk={apk}\n'
                f'android_merged_manifest={os.path.join(ROOT, "src/main/AndroidManifest.xml")}\n'
                f'android_merged_assets={assets}\n'
                f'android_custom_package={APP_PACKAGE}\n')


if __name__ == '__main__':
    mirror_sources()
    link_resources(unpack_aars())
