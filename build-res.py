#!/usr/bin/env python3
"""Build step run by Maven before compiling (generate-sources).

- Unpacks the classes of every AAR that copy-dependencies put in target/aars onto the class path
  (main AARs into target/classes, test AARs into target/test-classes).
- Rewrites the libraries' resources into the form Debian's aapt v1 reads, then compiles the app's
  res/ with them against framework-res: R.java for the app's package, an R for each library
  package (its inner classes extend the app's, so library code finds its ids) and the resource
  apk that Robolectric reads through com/android/tools/test_config.properties.
- Lays out target/sources/main (target: the build directory, the first argument): src/main/java and
  stubs/, plus the generated R classes. Kotlin and javac compile from there.
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

BASE = os.path.dirname(os.path.abspath(__file__))
T = sys.argv[1] if len(sys.argv) > 1 else os.path.join(BASE, 'target')
PACKAGE = 'com.mylaps.eventapp.fivekeasd'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
MANIFEST = os.path.join(BASE, 'src/main/AndroidManifest.xml')


def unpack_classes(aar, dest):
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == 'classes.jar' or (name.startswith('libs/') and name.endswith('.jar')):
                jar = os.path.join(T, 'tmp.jar')
                with open(jar, 'wb') as f:
                    f.write(z.read(name))
                with zipfile.ZipFile(jar) as j:
                    j.extractall(dest)
                os.remove(jar)


def unpack_res(aar, dest):
    """Extracts res/ and returns the manifest's package, or None."""
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name.startswith('res/') and not name.endswith('/'):
                z.extract(name, dest)
        manifest = z.read('AndroidManifest.xml').decode()
    m = re.search(r'package="([^"]+)"', manifest)
    return m.group(1) if m else None


def api_level(folder):
    m = re.search(r'-v(\d+)$', folder)
    return int(m.group(1)) if m else 0


def rewrite_res(res):
    """aapt2-only syntax to aapt v1's."""
    for folder in os.listdir(res):
        if api_level(folder) >= 30:
            shutil.rmtree(os.path.join(res, folder))
    macros = {}
    for path in glob.glob(os.path.join(res, 'values*/*.xml')):
        text = open(path, encoding='utf-8').read()
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
            macros[name] = value
    for path in glob.glob(os.path.join(res, '*/*.xml')):
        text = open(path, encoding='utf-8').read()
        new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
        new = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], new)
        if '/values' in path:
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
            new = re.sub(r'<attr (?:format="[^"]*" )?(name="android:\w+")(?: format="[^"]*")?', r'<attr \1', new)
            new = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', new)
            new = new.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
        else:
            new = new.replace('="@id/', '="@+id/')
        if new != text:
            with open(path, 'w', encoding='utf-8') as f:
                f.write(new)


def app_res():
    """src/main/res with navigation graphs as xml resources, which aapt v1 knows."""
    dest = os.path.join(T, 'res/app')
    shutil.rmtree(dest, ignore_errors=True)
    shutil.copytree(os.path.join(BASE, 'src/main/res'), dest)
    nav = os.path.join(dest, 'navigation')
    if os.path.isdir(nav):
        os.makedirs(os.path.join(dest, 'xml'), exist_ok=True)
        for f in os.listdir(nav):
            shutil.move(os.path.join(nav, f), os.path.join(dest, 'xml', f))
        os.rmdir(nav)
    for path in glob.glob(os.path.join(dest, '*/*.xml')):
        text = open(path, encoding='utf-8').read()
        if '@navigation/' in text:
            with open(path, 'w', encoding='utf-8') as f:
                f.write(text.replace('@navigation/', '@xml/'))
    return dest


def write(path, text):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w', encoding='utf-8') as f:
        f.write(text)


def main():
    stamp = os.path.join(T, 'aars/unpacked')
    aars = sorted(glob.glob(os.path.join(T, 'aars/main/*.aar')))
    packages = {}
    if not os.path.exists(stamp):
        shutil.rmtree(os.path.join(T, 'res/libs'), ignore_errors=True)
        for aar in aars:
            name = os.path.basename(aar)[:-4]
            unpack_classes(aar, os.path.join(T, 'classes'))
            packages[name] = unpack_res(aar, os.path.join(T, 'res/libs', name))
            res = os.path.join(T, 'res/libs', name, 'res')
            if os.path.isdir(res):
                rewrite_res(res)
        for aar in glob.glob(os.path.join(T, 'aars/test/*.aar')):
            unpack_classes(aar, os.path.join(T, 'test-classes'))
        write(stamp, '\n'.join(f'{n} {p}' for n, p in packages.items() if p))
    packages = dict(line.split() for line in open(stamp).read().splitlines())

    gen = os.path.join(T, 'generated-r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', MANIFEST, '-I', FRAMEWORK, '-S', app_res()]
    for name in packages:
        res = os.path.join(T, 'res/libs', name, 'res')
        if os.path.isdir(res):
            cmd += ['-S', res]
    cmd += ['-J', gen, '-F', os.path.join(T, 'resources.apk')]
    subprocess.run(cmd, check=True)

    r_path = os.path.join(gen, PACKAGE.replace('.', '/'), 'R.java')
    r_text = open(r_path).read().replace('public static final class', 'public static class')
    kinds = re.findall(r'public static class (\w+)', r_text)
    if 'xml' in kinds and 'navigation' not in kinds:
        r_text = r_text.rstrip()[:-1] + '    public static class navigation extends xml {}\n}\n'
        kinds.append('navigation')
    write(r_path, r_text)
    for package in sorted(set(packages.values()) - {PACKAGE}):
        body = ''.join(f'    public static class {k} extends {PACKAGE}.R.{k} {{}}\n' for k in kinds)
        write(os.path.join(gen, package.replace('.', '/'), 'R.java'),
              f'package {package};\n\npublic final class R {{\n{body}}}\n')

    write(os.path.join(T, 'test-classes/com/android/tools/test_config.properties'),
          f'android_merged_manifest={MANIFEST}\n'
          f'android_resource_apk={os.path.join(T, "resources.apk")}\n'
          f'android_custom_package={PACKAGE}\n')

    sources = os.path.join(T, 'sources/main')
    shutil.rmtree(sources, ignore_errors=True)
    shutil.copytree(gen, sources)
    for root in ('src/main/java', 'stubs'):
        top = os.path.join(BASE, root)
        for folder, _, files in os.walk(top):
            for f in files:
                if not f.endswith(('.kt', '.java')):
                    continue
                link = os.path.join(sources, os.path.relpath(os.path.join(folder, f), top))
                os.makedirs(os.path.dirname(link), exist_ok=True)
                os.symlink(os.path.join(folder, f), link)


if __name__ == '__main__':
    main()
