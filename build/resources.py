#!/usr/bin/env python3
"""Compiles the app's resources with Debian's aapt2 and writes the R classes (run by app/pom.xml).

usage: resources.py [--check] [TARGET_DIR]

- values/public.xml is made from the first commit's R.java files: every resource that src/main/res or a library
  defines keeps the id its R.java gives (library styles aside);
- aapt2 compiles and links src/main/res, src/main/AndroidManifest.xml and the libraries' resources (laid out by
  unpack_aars.py) into TARGET_DIR (app/target)/resources.ap_, with the symbols in TARGET_DIR/r/R.txt;
- R classes: com.valradex.mobile.R with every symbol, each library package's R with the symbols of its R.txt,
  and each package of the project's own R.java files with the app's own symbols and the names the R.java files
  give (the R.java files themselves
  stay out of the build: these replace them);
- Robolectric finds the package through TARGET_DIR/test-classes/com/android/tools/test_config.properties.
With --check it only runs aapt2 and prints its errors.
"""
import collections, glob, os, re, shutil, subprocess, sys, tempfile

top = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
src_res = os.path.join(top, "src/main/res")
manifest = os.path.join(top, "src/main/AndroidManifest.xml")
target = next((a for a in sys.argv[1:] if not a.startswith("--")), os.path.join(top, "app/target"))
framework = "/usr/share/android-framework-res/framework-res.apk"
lib_roots = sorted(glob.glob(os.path.join(top, "build/android-libs/target/aar-res/*")))
app_package = "com.valradex.mobile"
VALUE_TYPES = {"string", "plurals", "color", "dimen", "style", "attr", "id", "bool", "integer", "array"}


def r_java_files():
    return [p for p in glob.glob(os.path.join(top, "src/main/java/**/R.java"), recursive=True)]


def declared_ids():
    """(type, name) -> id from the R.java files of the first commit."""
    ids = {}
    for path in r_java_files():
        text = open(path, encoding="utf-8").read()
        for part in re.split(r"(?=public static final class \w+)", text)[1:]:
            kind = re.match(r"public static final class (\w+)", part).group(1)
            if kind == "styleable":
                continue
            for name, value in re.findall(r"\b(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d{9,})\s*;", part):
                ids[(kind, name)] = int(value, 0)
    return ids


def styleable_names():
    names = set()
    for path in r_java_files():
        text = open(path, encoding="utf-8").read()
        for part in re.split(r"(?=public static final class \w+)", text)[1:]:
            if part.startswith("public static final class styleable"):
                names.update(("styleable", n) for n in re.findall(r"public static final int(?:\[\])? (\w+)", part))
    return names


def defined_resources():
    """(type, name with dots) of what src/main/res defines, for public.xml."""
    found = set()
    for folder in os.listdir(src_res):
        kind = folder.split("-")[0]
        for file in os.listdir(os.path.join(src_res, folder)):
            path = os.path.join(src_res, folder, file)
            if kind == "values":
                text = open(path, encoding="utf-8").read()
                for tag, name in re.findall(r"<(string|plurals|color|dimen|style|attr|bool|integer|array|string-array|integer-array)\s+name=\"([^\"]+)\"", text):
                    found.add(({"string-array": "array", "integer-array": "array"}.get(tag, tag), name))
                for kind2, name in re.findall(r"<item\s+type=\"(\w+)\"\s+name=\"([^\"]+)\"", text):
                    found.add((kind2, name))
                for name, kind2 in re.findall(r"<item\s+name=\"([^\"]+)\"\s+type=\"(\w+)\"", text):
                    found.add((kind2, name))
            else:
                found.add((kind, file.split(".")[0]))
    return found


def write_res(out):
    shutil.rmtree(out, ignore_errors=True)
    shutil.copytree(src_res, out)
    ids, defined = declared_ids(), defined_resources()
    dotted = {(k, n.replace(".", "_")): n for k, n in defined}
    # The libraries' own resources that the R.java files name keep those ids too (styles aside: R.txt has no dots).
    for lib in lib_roots:
        if os.path.exists(os.path.join(lib, "R.txt")):
            for kind, names in read_symbols(os.path.join(lib, "R.txt")).items():
                dotted.update({(kind, n): n for n in names if kind not in ("style", "styleable") and (kind, n) not in dotted})
    lines = ['<?xml version="1.0" encoding="utf-8"?>', "<resources>"]
    for (kind, name), value in sorted(ids.items(), key=lambda i: i[1]):
        real = dotted.get((kind, name))
        if real:
            lines.append(f'    <public type="{kind}" name="{real}" id="0x{value:08x}"/>')
    lines.append("</resources>")
    os.makedirs(os.path.join(out, "values"), exist_ok=True)
    with open(os.path.join(out, "values/public.xml"), "w", encoding="utf-8") as f:
        f.write("\n".join(lines) + "\n")


def write_manifest(out):
    """The manifest with ${NAME} placeholders filled from the constants of MainApplication.kt."""
    source = open(os.path.join(top, "src/main/java/com/valradex/mobile/MainApplication.kt"), encoding="utf-8").read()
    constants = dict(re.findall(r'const val (\w+) = "([^"]*)"', source))
    text = re.sub(r"\$\{(\w+)\}", lambda m: constants[m.group(1)], open(manifest, encoding="utf-8").read())
    with open(out, "w", encoding="utf-8") as f:
        f.write(text)


def aapt(res, apk, symbols):
    """aapt2: the app's resources and each library's compile apart; the link lays them as overlays, the app over
    the libraries and a library over the ones listed after it."""
    built_manifest = os.path.join(target, "AndroidManifest.xml")
    write_manifest(built_manifest)
    os.makedirs(symbols, exist_ok=True)
    flat = os.path.join(target, "flat")
    shutil.rmtree(flat, ignore_errors=True)
    os.makedirs(flat)
    layers = []
    for i, folder in enumerate([res] + [lib + "/res" for lib in lib_roots if os.path.isdir(lib + "/res")]):
        out = os.path.join(flat, f"{i}.zip")
        done = subprocess.run(["aapt2", "compile", "--dir", folder, "-o", out], capture_output=True, text=True)
        if done.returncode != 0:
            return done
        layers.append(out)
    cmd = ["aapt2", "link", "--auto-add-overlay", "--no-version-vectors", "--manifest", built_manifest,
           "-I", framework, "-o", apk, "--java", symbols, "--output-text-symbols", os.path.join(symbols, "R.txt")]
    for layer in reversed(layers):
        cmd += ["-R", layer]
    return subprocess.run(cmd, capture_output=True, text=True)


def read_symbols(path):
    """R.txt -> {type: {name: value-text}} keeping order."""
    table = collections.defaultdict(dict)
    for line in open(path, encoding="utf-8"):
        parts = line.rstrip("\n").split(" ", 3)
        if len(parts) == 4:
            table[parts[1]][parts[2]] = (parts[0], parts[3])
    return table


def fix_lstar(table):
    """Robolectric reads ColorStateListItem_android_lStar, an attr newer than aapt's framework: put it back."""
    style = table.get("styleable", {})
    if "ColorStateListItem" not in style or "ColorStateListItem_android_lStar" in style:
        return
    attrs = [int(v, 0) for v in re.findall(r"0x[0-9a-fA-F]+", style["ColorStateListItem"][1])]
    names = {int(v[1]): n for n, v in style.items() if n.startswith("ColorStateListItem_")}
    pairs = sorted([(a, names[i]) for i, a in enumerate(attrs)] + [(0x01010647, "ColorStateListItem_android_lStar")])
    style["ColorStateListItem"] = ("int[]", "{ " + ", ".join(f"0x{a:08x}" for a, _ in pairs) + " }")
    for i, (_, name) in enumerate(pairs):
        style[name] = ("int", str(i))


def write_r(package, table, out_dir):
    lines = [f"package {package};", "", "public final class R {"]
    for kind in sorted(table):
        lines.append(f"    public static final class {kind} {{")
        for name, (jtype, value) in table[kind].items():
            lines.append(f"        public static final {jtype} {name} = {value};")
        lines.append("    }")
    lines.append("}")
    path = os.path.join(out_dir, package.replace(".", "/"), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w", encoding="utf-8") as f:
        f.write("\n".join(lines) + "\n")


def main():
    check = "--check" in sys.argv
    global target
    if check:
        target = tempfile.mkdtemp()
    res = os.path.join(target, "res")
    apk = os.path.join(target, "resources.ap_")
    symbols = os.path.join(target, "r")
    write_res(res)
    done = aapt(res, apk, symbols)
    if done.returncode != 0 or check:
        print(done.stderr, end="")
        if check:
            shutil.rmtree(target, ignore_errors=True)
        return done.returncode
    table = read_symbols(os.path.join(symbols, "R.txt"))
    fix_lstar(table)
    gen = os.path.join(target, "generated-sources/r")
    shutil.rmtree(gen, ignore_errors=True)
    write_r(app_package, table, gen)
    lib_names = set()
    for lib in lib_roots:
        rtxt, man = os.path.join(lib, "R.txt"), os.path.join(lib, "AndroidManifest.xml")
        if not (os.path.exists(rtxt) and os.path.exists(man)):
            continue
        package = re.search(r'package="([^"]+)"', open(man, encoding="utf-8").read()).group(1)
        own = read_symbols(rtxt)
        lib_table = {k: {n: table[k][n] for n in names if n in table.get(k, {})} for k, names in own.items()}
        lib_table = {k: v for k, v in lib_table.items() if v}
        for k, names in own.items():
            lib_names.update((k, n) for n in names)
        if package != app_package and lib_table:
            write_r(package, lib_table, gen)
    first_names = {(k, n) for k, n in declared_ids()} | styleable_names()
    own_table = {k: {n: v for n, v in names.items() if (k, n) not in lib_names or (k, n) in first_names}
                 for k, names in table.items()}
    for path in r_java_files():
        package = re.search(r"^package ([\w.]+);", open(path, encoding="utf-8").read(), re.M).group(1)
        if package != app_package:
            write_r(package, own_table, gen)
    config = os.path.join(target, "test-classes/com/android/tools/test_config.properties")
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, "w", encoding="utf-8") as f:
        f.write(f"android_resource_apk={apk}\nandroid_merged_manifest={os.path.join(target, 'AndroidManifest.xml')}\nandroid_custom_package={app_package}\n")
    return 0


if __name__ == "__main__":
    sys.exit(main())
