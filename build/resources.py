#!/usr/bin/env python3
"""Unpacks the AAR dependencies that Maven copied to target/aars, links the app's resources with
theirs through Debian's aapt into target/resources.ap_, and writes one R class per library package
(with the ids of that apk) to target/generated-sources/r. The app's own R stays the hand-written one.
Run by exec-maven-plugin from the project folder."""
import os
import re
import shutil
import subprocess
import zipfile

TARGET = 'target'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
UNPACKED = os.path.join(TARGET, 'aar-unpacked')
R_SOURCES = os.path.join(TARGET, 'generated-sources', 'r')
SYMBOLS = os.path.join(TARGET, 'r-txt')


def aars(folder):
    path = os.path.join(TARGET, 'aars', folder)
    return sorted(os.path.join(path, f) for f in os.listdir(path) if f.endswith('.aar')) if os.path.isdir(path) else []


def extract_jar(jar, into):
    with zipfile.ZipFile(jar) as z:
        for entry in z.namelist():
            if not entry.endswith('/') and not entry.upper().startswith('META-INF/MANIFEST'):
                z.extract(entry, into)


def patch_resources(res):
    """aapt1 reads neither the short id form, formats on android: attrs in styleables, nor @id/ refs."""
    for folder, _, files in os.walk(res):
        values = os.path.basename(folder).startswith('values')
        for name in files:
            if not name.endswith('.xml'):
                continue
            path = os.path.join(folder, name)
            with open(path, encoding='utf-8') as f:
                text = f.read()
            if values:
                new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                new = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', new)
                new = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', new)
                new = re.sub(r'<attr format="[^"]*"\s+(name="android:)', r'<attr \1', new)
            else:
                new = text.replace('"@id/', '"@+id/')
            if new != text:
                with open(path, 'w', encoding='utf-8') as f:
                    f.write(new)


def unpack(aar, classes):
    """Returns (package, res folder or None, R.txt path or None) of one AAR."""
    folder = os.path.join(UNPACKED, os.path.basename(aar)[:-4])
    if not os.path.isdir(folder):
        with zipfile.ZipFile(aar) as z:
            z.extractall(folder)
        if os.path.isdir(os.path.join(folder, 'res')):
            patch_resources(os.path.join(folder, 'res'))
    jars = [os.path.join(folder, 'classes.jar')]
    libs = os.path.join(folder, 'libs')
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith('.jar')]
    for jar in jars:
        if os.path.isfile(jar):
            extract_jar(jar, classes)
    with open(os.path.join(folder, 'AndroidManifest.xml'), encoding='utf-8') as f:
        package = re.search(r'package="([^"]+)"', f.read()).group(1)
    res = os.path.join(folder, 'res')
    has_res = os.path.isdir(res) and any(os.scandir(res))
    r_txt = os.path.join(folder, 'R.txt')
    return package, res if has_res else None, r_txt if os.path.isfile(r_txt) else None


def read_symbols(path):
    symbols = {}
    with open(path, encoding='utf-8') as f:
        for line in f:
            parts = line.split(None, 3)
            if len(parts) == 4:
                symbols[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return symbols


def write_r(package, library_symbols, app_symbols):
    types = {}
    for (kind, name) in library_symbols:
        if (kind, name) in app_symbols:
            types.setdefault(kind, []).append(name)
    lines = ['package %s;' % package, '', 'public final class R {']
    for kind in sorted(types):
        lines.append('    public static final class %s {' % kind)
        for name in sorted(set(types[kind])):
            java_type, value = app_symbols[(kind, name)]
            if java_type == 'int[]':
                value = value.replace('{', '{ ').replace('}', ' }')
            lines.append('        public static %s %s = %s;' % (java_type, name, value))
        lines.append('    }')
    lines.append('}')
    folder = os.path.join(R_SOURCES, *package.split('.'))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, 'R.java'), 'w', encoding='utf-8') as f:
        f.write('\n'.join(lines) + '\n')


def main():
    main_aars = aars('main')
    names = {os.path.basename(a) for a in main_aars}
    test_aars = [a for a in aars('test') if os.path.basename(a) not in names]
    libraries = [unpack(a, os.path.join(TARGET, 'classes')) for a in main_aars]
    for a in test_aars:
        unpack(a, os.path.join(TARGET, 'test-classes'))

    for folder in (SYMBOLS, R_SOURCES):
        shutil.rmtree(folder, ignore_errors=True)
        os.makedirs(folder)
    java_out = os.path.join(TARGET, 'r-app')
    os.makedirs(java_out, exist_ok=True)
    command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay',
               '-M', 'src/main/AndroidManifest.xml', '-S', 'src/main/res']
    for _, res, _ in libraries:
        if res:
            command += ['-S', res]
    if os.path.isdir('src/main/assets'):
        command += ['-A', 'src/main/assets']
    command += ['-I', FRAMEWORK, '-J', java_out, '--output-text-symbols', SYMBOLS,
                '-F', os.path.join(TARGET, 'resources.ap_')]
    subprocess.run(command, check=True)

    app_symbols = read_symbols(os.path.join(SYMBOLS, 'R.txt'))
    done = set()
    for package, _, r_txt in libraries:
        if r_txt and package not in done and package != 'com.zalbevo.lideo':
            done.add(package)
            write_r(package, read_symbols(r_txt), app_symbols)

    config = os.path.join(TARGET, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    base = os.getcwd()
    with open(os.path.join(config, 'test_config.properties'), 'w', encoding='utf-8') as f:
        f.write('android_merged_manifest=%s/src/main/AndroidManifest.xml\n' % base)
        f.write('android_resource_apk=%s/target/resources.ap_\n' % base)
        f.write('android_custom_package=com.zalbevo.lideo\n')


if __name__ == '__main__':
    main()
