#!/usr/bin/env python3
"""Lays the AAR libraries out for the build (run by build/android-libs and build/android-test-libs).

usage: unpack_aars.py AAR_DIR TARGET_DIR FRAMEWORK_RES_APK

For every AAR under AAR_DIR (Maven's repository layout): its classes.jar and libs/*.jar go into
TARGET_DIR/classes; .java sources that a library ships instead of classes go to TARGET_DIR/aar-sources; its res/, AndroidManifest.xml and
R.txt go to TARGET_DIR/aar-res/<group>_<artifact>/, with res/ rewritten to what Debian's aapt v1 (API 29
framework) reads: <macro> expanded, <id> items, formats of android: attrs in styleables dropped, forward @id in
layouts, percentage dimens, -v30+ folders and android: attrs newer than the framework left out.
"""
import os, re, shutil, subprocess, sys, zipfile

aar_dir, target, framework = sys.argv[1:4]
classes = os.path.join(target, "classes")
sources = os.path.join(target, "aar-sources")
res_root = os.path.join(target, "aar-res")
for d in (classes, sources, res_root):
    os.makedirs(d, exist_ok=True)

dump = subprocess.run(["aapt", "d", "resources", framework], capture_output=True, text=True).stdout
known_attrs = set(re.findall(r"spec resource 0x\w+ android:attr/(\w+)", dump))


def unknown(name):
    return name not in known_attrs


def merge_jar(data):
    import io
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for entry in jar.infolist():
            name = entry.filename
            if entry.is_dir() or name.endswith("module-info.class") or re.match(r"META-INF/[^/]+\.(SF|RSA|DSA|EC|MF)$", name):
                continue
            out = os.path.join(classes, name)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(out, "wb") as f:
                f.write(jar.read(entry))


aars = []
for root, _, files in os.walk(aar_dir):
    for file in files:
        path = os.path.join(root, file)
        if not zipfile.is_zipfile(path):
            continue
        with zipfile.ZipFile(path) as z:
            names = z.namelist()
            if "AndroidManifest.xml" in names:
                aars.append(path)
            for name in names:
                if name.endswith(".java"):
                    out = os.path.join(sources, name)
                    os.makedirs(os.path.dirname(out), exist_ok=True)
                    with open(out, "wb") as f:
                        f.write(z.read(name))

macros = {}
for path in sorted(aars):
    rel = os.path.relpath(path, aar_dir).split(os.sep)
    group, artifact = ".".join(rel[:-3]), rel[-3]
    lib = os.path.join(res_root, group + "_" + artifact)
    shutil.rmtree(lib, ignore_errors=True)
    os.makedirs(lib)
    with zipfile.ZipFile(path) as z:
        for name in z.namelist():
            if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                merge_jar(z.read(name))
            elif name in ("AndroidManifest.xml", "R.txt") or (name.startswith("res/") and not name.endswith("/")):
                if name.startswith("res/") and re.search(r"-v(\d+)(-|/)", name.split("/")[1] + "/") and \
                        int(re.search(r"-v(\d+)(-|/)", name.split("/")[1] + "/").group(1)) >= 30:
                    continue
                out = os.path.join(lib, name)
                os.makedirs(os.path.dirname(out), exist_ok=True)
                with open(out, "wb") as f:
                    f.write(z.read(name))
    for root, _, files in os.walk(os.path.join(lib, "res")):
        for file in files:
            if root.endswith("values") or "/values-" in root + "/":
                text = open(os.path.join(root, file), encoding="utf-8").read()
                for m in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', text, re.S):
                    macros[m.group(1)] = m.group(2).strip()


def rewrite(path, folder):
    text = open(path, encoding="utf-8").read()
    new = text
    for _ in range(3):
        new = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), new)
    if folder.startswith("values"):
        new = re.sub(r'\s*<macro name="[^"]+">.*?</macro>', "", new, flags=re.S)
        new = re.sub(r"<id (name=\"[^\"]+\")\s*/>", r'<item type="id" \1/>', new)
        new = re.sub(r'<dimen (name="[^"]+")>([^<]*%)</dimen>', r'<item type="dimen" format="fraction" \1>\2</item>', new)
        new = re.sub(r'<attr [^>]*name="android:[^>]*>', lambda m: re.sub(r'\s+format="[^"]*"', "", m.group(0)), new)
        new = re.sub(r'\s*<item name="android:(\w+)"[^>]*>.*?</item>',
                     lambda m: "" if unknown(m.group(1)) else m.group(0), new, flags=re.S)
        new = re.sub(r'\s*<item name="android:(\w+)"[^>]*/>',
                     lambda m: "" if unknown(m.group(1)) else m.group(0), new)
        new = re.sub(r'\s*<attr name="android:(\w+)"[^>]*/>',
                     lambda m: "" if unknown(m.group(1)) else m.group(0), new)
    else:
        if folder.startswith("layout"):
            new = re.sub(r'"@id/', '"@+id/', new)
        new = re.sub(r'\sandroid:(\w+)="[^"]*"', lambda m: "" if unknown(m.group(1)) else m.group(0), new)
    if new != text:
        with open(path, "w", encoding="utf-8") as f:
            f.write(new)


for lib in os.listdir(res_root):
    res = os.path.join(res_root, lib, "res")
    for root, _, files in os.walk(res):
        for file in files:
            if file.endswith(".xml"):
                rewrite(os.path.join(root, file), os.path.basename(root))
