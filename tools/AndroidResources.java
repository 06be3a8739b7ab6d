// Build helper for an Android app built with plain Maven and tested on Robolectric.
// Run from the pom (exec-maven-plugin) as:  java tools/AndroidResources.java key=value ...
// Steps: 1) put each AAR's classes.jar (+ libs/*.jar) into target/classes (test-only AARs into
// target/test-classes); 2) copy each AAR's res/ into target/android/res/NNN-name, rewriting what
// Debian's aapt1 (framework API 29) cannot compile; 3) run aapt once over app res + all library
// res (app first = highest priority) -> resources.ap_, app R.java, R.txt; 4) write one R class per
// library package from the AAR's R.txt with the values aapt gave the app; 5) write
// com/android/tools/test_config.properties for Robolectric. Skips all of it when nothing changed.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Holds the state that main, fixXml and unjar share across every AAR in one run: the parsed
 * options, the public framework names, the rewrite log and the list of extracted files.
 */
public class AndroidResources {
    /**
     * Goes first in the fingerprint, so changing it makes the stamp differ and forces a full
     * rebuild.
     */
    static final String VERSION = "4";
    static Map<String, String> opt = new HashMap<>();
    /**
     * Filled from the cached dump list before any AAR is read; fixXml keeps an android: reference
     * only when its "type/name" is in here.
     */
    static Set<String> fwPublic = new HashSet<>();   // "attr/name", "color/name", ...
    /**
     * Is static across all AARs, so the first styleable anywhere that names a non-public android:X
     * defines attr android_X with a format; later ones only refer to it, and the name is defined
     * once in the merged resources.
     */
    static Set<String> definedCompatAttrs = new HashSet<>();
    /**
     * Grows over the whole run, one line per change fixXml or the macro step makes, and is written
     * to rewrites.txt after all AARs are unpacked.
     */
    static List<String> rewrites = new ArrayList<>();
    /**
     * Records every file unjar writes, so the next run can delete them before unpacking again.
     */
    static List<String> extracted = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        // Splits at the first '=', so "a=b=c" gives key a and value "b=c"; an argument with no '='
        // makes substring(0, -1) throw.
        for (String s : args) { int i = s.indexOf('='); opt.put(s.substring(0, i), s.substring(i + 1)); }
        Path base = Paths.get(opt.get("basedir")).toAbsolutePath();
        Path out = base.resolve(opt.getOrDefault("out", "target/android"));
        Path manifest = base.resolve(opt.getOrDefault("manifest", "src/main/AndroidManifest.xml"));
        Path appRes = base.resolve(opt.getOrDefault("res", "src/main/res"));
        Path assets = base.resolve(opt.getOrDefault("assets", "src/main/assets"));
        Path classes = base.resolve(opt.getOrDefault("classes", "target/classes"));
        Path testClasses = base.resolve(opt.getOrDefault("testClasses", "target/test-classes"));
        Path gen = base.resolve(opt.getOrDefault("gen", "target/generated-sources/android"));
        Path framework = Paths.get(opt.getOrDefault("framework", "/usr/share/android-framework-res/framework-res.apk"));
        String aapt = opt.getOrDefault("aapt", "aapt");
        List<Path> mainAars = readClasspathFile(base.resolve(opt.get("mainAars")));
        List<Path> testAars = readClasspathFile(base.resolve(opt.get("testAars")));
        // An AAR listed in both files is handled only as a main AAR, so its classes go to the main
        // output once.
        testAars.removeAll(mainAars);
        Files.createDirectories(out);

        // ---- up-to-date check
        StringBuilder fp = new StringBuilder("v" + VERSION + "\n");
        // One line per AAR with its path, size and modification time; any change to a jar's bytes
        // or timestamp changes the fingerprint.
        for (Path p : mainAars) fp.append("M ").append(p).append(' ').append(Files.size(p)).append(' ').append(Files.getLastModifiedTime(p).toMillis()).append('\n');
        for (Path p : testAars) fp.append("T ").append(p).append(' ').append(Files.size(p)).append(' ').append(Files.getLastModifiedTime(p).toMillis()).append('\n');
        Path self = base.resolve(opt.getOrDefault("self", "tools/AndroidResources.java"));
        // Roots that do not exist are skipped; the file list is sorted so the same unchanged
        // inputs always give the same string.
        for (Path root : List.of(self, manifest, appRes, assets, framework)) {
            if (!Files.exists(root)) continue;
            try (Stream<Path> s = Files.walk(root)) {
                for (Path p : s.filter(Files::isRegularFile).sorted().collect(Collectors.toList()))
                    fp.append(p).append(' ').append(Files.size(p)).append(' ').append(Files.getLastModifiedTime(p).toMillis()).append('\n');
            }
        }
        Path stamp = out.resolve("stamp.txt");
        Path apk = out.resolve("resources.ap_");
        Path testConfig = testClasses.resolve("com/android/tools/test_config.properties");
        // Besides an equal stamp, the outputs must still exist, so deleting resources.ap_, the
        // test config or the classes directory forces a rebuild.
        if (Files.exists(stamp) && Files.readString(stamp).equals(fp.toString()) && Files.exists(apk)
                && Files.exists(testConfig) && Files.exists(classes)) {
            System.out.println("[android] resources up to date");
            return;
        }
        long t0 = System.currentTimeMillis();

        // ---- framework public resources (what aapt1 can reference as @android:... / android:...)
        Path fwList = out.resolve("framework-public-" + Files.size(framework) + "-" + Files.getLastModifiedTime(framework).toMillis() + ".txt");
        // The cache file name holds the framework apk's size and mtime, so a different framework
        // gives a new name and a fresh dump.
        if (!Files.exists(fwList)) {
            Process pr = new ProcessBuilder(aapt, "dump", "resources", framework.toString()).redirectErrorStream(true).start();
            List<String> names = new ArrayList<>();
            // Group 1 captures "type/name" after "android:", and group 2 the hex flags of that
            // spec line.
            Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:([a-z]+/[A-Za-z0-9_.]+): flags=0x([0-9a-f]+)");
            try (BufferedReader r = new BufferedReader(new InputStreamReader(pr.getInputStream(), StandardCharsets.UTF_8))) {
                for (String line; (line = r.readLine()) != null; ) {
                    Matcher m = spec.matcher(line);
                    // Keeps only names whose spec flags have bit 0x40000000 set, the
                    // public-resource flag in the resource table.
                    if (m.find() && (Long.parseLong(m.group(2), 16) & 0x40000000L) != 0) names.add(m.group(1));
                }
            }
            // An empty list counts as failure too, so a dump that printed no public names is never
            // cached.
            if (pr.waitFor() != 0 || names.isEmpty()) throw new IllegalStateException("aapt dump resources " + framework + " failed");
            // Written to a temp name and then moved, so an interrupted run leaves no partial file
            // under the cached name.
            Files.write(out.resolve("framework-public.txt.tmp"), names);
            Files.move(out.resolve("framework-public.txt.tmp"), fwList, StandardCopyOption.REPLACE_EXISTING);
        }
        fwPublic.addAll(Files.readAllLines(fwList));

        // ---- unpack AARs (first remove what the previous run extracted, so no class of an old version stays)
        Path extractedList = out.resolve("extracted-files.txt");
        // Deletes what the previous run extracted before unpacking again.
        if (Files.exists(extractedList))
            for (String f : Files.readAllLines(extractedList)) Files.deleteIfExists(Paths.get(f));
        Path libResRoot = out.resolve("res");
        // The library res tree is rebuilt from scratch on each run that gets this far.
        deleteTree(libResRoot);
        Files.createDirectories(classes);
        List<Path> resDirs = new ArrayList<>();
        // Keyed by manifest package; two AARs with the same package add their lines to one list.
        Map<String, List<String>> libSymbols = new LinkedHashMap<>(); // package -> R.txt lines
        int n = 0;
        for (Path aar : mainAars) {
            n++;
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            // The counter follows mainAars order, giving directories such as 001-core and
            // 002-appcompat.
            Path resOut = libResRoot.resolve(String.format("%03d-%s", n, name));
            String pkg = null; List<String> rtxt = null; boolean hasRes = false;
            // A TreeMap sorts the res entries by path; they are held in memory because every macro
            // definition must be read before any file is written.
            Map<String, byte[]> res = new TreeMap<>();
            try (ZipFile z = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(z.entries())) {
                    String en = e.getName();
                    if (e.isDirectory()) continue;
                    if (en.equals("classes.jar") || (en.startsWith("libs/") && en.endsWith(".jar"))) {
                        try (InputStream in = z.getInputStream(e)) { unjar(in, classes); }
                    } else if (en.startsWith("res/")) {
                        res.put(en, z.getInputStream(e).readAllBytes());
                    } else if (en.equals("AndroidManifest.xml")) {
                        // Takes the package attribute with a regex on the manifest text, without
                        // parsing the XML.
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(z.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
                        if (m.find()) pkg = m.group(1);
                    } else if (en.equals("R.txt")) {
                        rtxt = new String(z.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8).lines().collect(Collectors.toList());
                    }
                }
            }
            // aapt2 <macro name="x">value</macro> (values files): aapt1 has none, so inline @macro/x
            Map<String, String> macros = new HashMap<>();
            // Non-greedy and DOTALL, so a value may span lines; the trailing whitespace is
            // consumed so removing a definition leaves no blank line.
            Pattern macroDef = Pattern.compile("<macro\\s+name=\"([A-Za-z0-9_.]+)\"\\s*>(.*?)</macro>\\s*", Pattern.DOTALL);
            for (Map.Entry<String, byte[]> e : res.entrySet()) {
                if (!e.getKey().startsWith("res/values") || !e.getKey().endsWith(".xml")) continue;
                String xml = new String(e.getValue(), StandardCharsets.UTF_8);
                Matcher m = macroDef.matcher(xml);
                boolean any = false;
                // A name defined in more than one values file keeps the value from the file that
                // sorts last.
                while (m.find()) { macros.put(m.group(1), m.group(2).trim()); any = true; }
                // Strips the definitions from the file, so only the inlined values reach aapt.
                if (any) e.setValue(macroDef.matcher(xml).replaceAll("").getBytes(StandardCharsets.UTF_8));
            }
            if (!macros.isEmpty()) rewrites.add(name + ": inlined " + macros.size() + " aapt2 <macro> definitions");
            for (Map.Entry<String, byte[]> e : res.entrySet()) {
                String en = e.getKey();
                hasRes = true;
                Path dst = resOut.resolve(en);
                Files.createDirectories(dst.getParent());
                byte[] data = e.getValue();
                // For "res/values-v21/strings.xml" this gives "values-v21", the folder between
                // "res/" and the file name.
                String dir = en.substring(4, en.lastIndexOf('/'));
                // Files under raw folders and non-XML files are copied byte for byte.
                if (en.endsWith(".xml") && !dir.startsWith("raw")) {
                    String xml = new String(data, StandardCharsets.UTF_8);
                    String fixed = xml;
                    if (!macros.isEmpty()) fixed = inlineMacros(fixed, macros);
                    fixed = fixXml(fixed, name + "/" + en);
                    // aapt2 accepts forward references "@id/x"; aapt1 needs "@+id/x" for ids declared later
                    if (!dir.startsWith("values")) fixed = fixed.replace("\"@id/", "\"@+id/");
                    // Re-encodes only when text changed, so untouched files keep their original
                    // bytes.
                    if (!fixed.equals(xml)) data = fixed.getBytes(StandardCharsets.UTF_8);
                }
                Files.write(dst, data);
            }
            // The entry names keep their "res/" prefix, so the folder handed to aapt is
            // resOut/res.
            if (hasRes) resDirs.add(resOut.resolve("res"));
            // A library gets an R class only when its AAR has both a package attribute and a
            // non-empty R.txt.
            if (pkg != null && rtxt != null && !rtxt.isEmpty())
                libSymbols.computeIfAbsent(pkg, k -> new ArrayList<>()).addAll(rtxt);
        }
        Files.createDirectories(testClasses);
        // Test-only AARs give only their jars, into the test output; their resources are not
        // compiled.
        for (Path aar : testAars) {
            // test-scope AARs (androidx.test:monitor, espresso-idling-resource from Robolectric)
            try (ZipFile z = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(z.entries()))
                    if (e.getName().equals("classes.jar") || (e.getName().startsWith("libs/") && e.getName().endsWith(".jar")))
                        try (InputStream in = z.getInputStream(e)) { unjar(in, testClasses); }
            }
        }
        // Written after both loops, so the list covers main and test extractions.
        Files.write(extractedList, extracted);
        if (!definedCompatAttrs.isEmpty()) rewrites.add("styleable android:X -> local attr android_X for: " + definedCompatAttrs);
        Files.write(out.resolve("rewrites.txt"), rewrites);
        if (!rewrites.isEmpty())
            System.out.println("[android] rewrote " + rewrites.size() + " library resource references that framework-res (API 29) lacks; see " + out.resolve("rewrites.txt"));

        // ---- aapt
        String manifestText = Files.readString(manifest);
        // The app's package names both the R.java aapt writes and the Robolectric custom package.
        Matcher pm = Pattern.compile("package=\"([^\"]+)\"").matcher(manifestText);
        if (!pm.find()) throw new IllegalStateException("no package= in " + manifest);
        String appPkg = pm.group(1);
        Path rApp = out.resolve("r-app");
        deleteTree(rApp);
        Files.createDirectories(rApp);
        // --output-text-symbols writes R.txt into out, which the library R step reads below.
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "--auto-add-overlay", "--no-version-vectors",
                "-M", manifest.toString(), "-I", framework.toString(), "-F", apk.toString(),
                "-m", "-J", rApp.toString(), "--output-text-symbols", out.toString()));
        if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
        // Library folders follow mainAars order after the app's res folder.
        for (Path d : resDirs) { cmd.add("-S"); cmd.add(d.toString()); }
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        // The exact command is saved so a failing aapt run can be repeated by hand.
        Files.write(out.resolve("aapt-command.txt"), List.of(String.join(" ", cmd)));
        Process pr = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // Output is read fully before waitFor, so a full pipe cannot stall aapt.
        String aaptOut = new String(pr.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = pr.waitFor();
        Files.writeString(out.resolve("aapt-output.txt"), aaptOut);
        if (rc != 0) {
            System.err.println(aaptOut);
            throw new IllegalStateException("aapt failed (exit " + rc + "), command in " + out.resolve("aapt-command.txt"));
        }

        // ---- app R.java (final constants) into the generated source root
        Files.createDirectories(gen);
        String pkgPath = appPkg.replace('.', '/');
        // Copied only when changed, so an unchanged R.java keeps its timestamp.
        writeIfChanged(gen.resolve(pkgPath + "/R.java"), Files.readString(rApp.resolve(pkgPath + "/R.java")));

        // ---- library R classes: symbols from each AAR's R.txt, values from the app's R.txt
        Map<String, String> values = new HashMap<>(); // "type name" -> value
        // A line "int id title 0x7f0a0001" gives key "id title" and value "0x7f0a0001"; with limit
        // 4, an array line "int[] styleable Foo { 0x1, 0x2 }" keeps "{ 0x1, 0x2 }" whole as its
        // value.
        for (String line : Files.readAllLines(out.resolve("R.txt"))) {
            String[] p = line.split(" ", 4);
            if (p.length == 4) values.put(p[1] + " " + p[2], p[3]);
        }
        List<String> missing = new ArrayList<>();
        for (Map.Entry<String, List<String>> lib : libSymbols.entrySet()) {
            // Skipped because aapt already wrote that package's R.java.
            if (lib.getKey().equals(appPkg)) continue;
            // Sorted maps give types and fields a stable order in the source, so writeIfChanged
            // sees equal text when nothing changed.
            Map<String, Map<String, String[]>> byType = new TreeMap<>();
            for (String line : lib.getValue()) {
                String[] p = line.split(" ", 4);
                if (p.length < 4) continue;
                // Each entry keeps the Java type from the library's own R.txt; its value is looked
                // up in the app's R.txt.
                byType.computeIfAbsent(p[1], k -> new TreeMap<>()).put(p[2], new String[]{p[0], p[3]});
            }
            StringBuilder src = new StringBuilder("package ").append(lib.getKey()).append(";\n\n/** Generated by tools/AndroidResources.java from the AAR's R.txt. */\n")
                    .append("public final class R {\n  private R() {}\n");
            for (Map.Entry<String, Map<String, String[]>> t : byType.entrySet()) {
                src.append("  public static final class ").append(t.getKey()).append(" {\n    private ").append(t.getKey()).append("() {}\n");
                for (Map.Entry<String, String[]> f : t.getValue().entrySet()) {
                    String javaType = f.getValue()[0];
                    String v = values.get(t.getKey() + " " + f.getKey());
                    // A symbol whose resource fixXml dropped is absent from the app's R.txt; it
                    // still gets a field, 0 or an empty array, so library code that names it
                    // compiles.
                    if (v == null) {
                        missing.add(lib.getKey() + ".R." + t.getKey() + "." + f.getKey());
                        v = javaType.equals("int[]") ? "{ }" : "0";
                    }
                    src.append("    public static final ").append(javaType).append(' ').append(f.getKey()).append(" = ").append(v).append(";\n");
                }
                src.append("  }\n");
            }
            src.append("}\n");
            writeIfChanged(gen.resolve(lib.getKey().replace('.', '/') + "/R.java"), src.toString());
        }
        // Always written, even empty, so a stale list from an earlier run does not remain.
        Files.write(out.resolve("missing-r-fields.txt"), missing);
        if (!missing.isEmpty())
            System.out.println("[android] " + missing.size() + " library R fields have no resource after the rewrite (set to 0); see " + out.resolve("missing-r-fields.txt"));

        // ---- Robolectric: where the merged manifest and the binary resources are
        StringBuilder tc = new StringBuilder();
        tc.append("android_merged_manifest=").append(manifest).append('\n');
        tc.append("android_resource_apk=").append(apk).append('\n');
        tc.append("android_custom_package=").append(appPkg).append('\n');
        // The assets entry is set only when the assets folder exists.
        if (Files.isDirectory(assets)) tc.append("android_merged_assets=").append(assets).append('\n');
        writeIfChanged(testConfig, tc.toString());

        // Written last, so a run that fails earlier never records its fingerprint and the next run
        // redoes the work.
        Files.writeString(stamp, fp.toString());
        System.out.printf("[android] %d AARs (%d with res, %d test-only), %d library R classes, aapt done in %d ms%n",
                mainAars.size(), resDirs.size(), testAars.size(), libSymbols.size(), System.currentTimeMillis() - t0);
    }

    // Rewrites what aapt1 with framework-res API 29 cannot resolve. Logged in rewrites.txt.
    static String fixXml(String xml, String where) {
        // aapt2 shorthand <id name="x"/> -> <item type="id" name="x"/>
        xml = xml.replaceAll("<id\\s+name=\"([A-Za-z0-9_.]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        // <dimen name="x">30%</dimen>: aapt1 takes fractions only as <item type="dimen">
        xml = xml.replaceAll("<dimen\\s+name=\"([A-Za-z0-9_.]+)\"\\s*>\\s*([-0-9.]+%p?)\\s*</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>");
        // <attr format=".." name="android:X"/> in a styleable: aapt1 reads that as a redefinition; drop format
        xml = replace(xml, Pattern.compile("<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:[A-Za-z0-9_]+)\"\\s*/>"),
                m -> "<attr name=\"" + m.group(1) + "\"/>");
        // <attr name="android:X"/> in a declare-styleable: keep the R.styleable field, point it at a local attr
        xml = replace(xml, Pattern.compile("<attr\\s+name=\"android:([A-Za-z0-9_]+)\"\\s*/>"), m -> {
            // Names the framework marks public pass unchanged; only unknown ones are rewritten.
            if (fwPublic.contains("attr/" + m.group(1))) return m.group();
            rewrites.add(where + ": styleable <attr name=\"android:" + m.group(1) + "\"/>");
            // Example: two styleables naming a non-public android:X; the first gets android_X with
            // a wide format, the second a bare reference.
            return definedCompatAttrs.add(m.group(1))
                    ? "<attr name=\"android_" + m.group(1) + "\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>"
                    : "<attr name=\"android_" + m.group(1) + "\"/>";
        });
        // <item name="android:X">...</item> in a style: drop it
        xml = replace(xml, Pattern.compile("<item\\s+name=\"android:([A-Za-z0-9_]+)\"\\s*(/>|>.*?</item>)", Pattern.DOTALL), m -> {
            // Removes the whole item with its value, whether self-closed or with a body.
            if (fwPublic.contains("attr/" + m.group(1))) return m.group();
            rewrites.add(where + ": dropped style item android:" + m.group(1));
            return "";
        });
        // android:X="..." XML attribute: drop it
        xml = replace(xml, Pattern.compile("\\s+android:([A-Za-z0-9_]+)\\s*=\\s*\"[^\"]*\""), m -> {
            // The pattern takes the leading whitespace, so removing the attribute leaves no double
            // space.
            if (fwPublic.contains("attr/" + m.group(1))) return m.group();
            rewrites.add(where + ": dropped attribute android:" + m.group(1));
            return "";
        });
        // @android:type/name that the framework does not have: a grey colour, or @null
        xml = replace(xml, Pattern.compile("@android:([a-z]+)/([A-Za-z0-9_.]+)"), m -> {
            // "@android:color/foo" becomes "#ff808080"; "@android:drawable/bar" becomes "@null".
            if (fwPublic.contains(m.group(1) + "/" + m.group(2))) return m.group();
            rewrites.add(where + ": " + m.group());
            return m.group(1).equals("color") ? "#ff808080" : "@null";
        });
        // ?android:attr/X theme reference to an unknown attr: @null
        xml = replace(xml, Pattern.compile("\\?android:(?:attr/)?([A-Za-z0-9_]+)"), m -> {
            // Also matches "?android:X" written without "attr/".
            if (fwPublic.contains("attr/" + m.group(1))) return m.group();
            rewrites.add(where + ": " + m.group());
            return "@null";
        });
        return xml;
    }

    /**
     * Up to five passes resolve macros that refer to other macros five levels deep; unknown names
     * stay as written, so the loop can run all five passes.
     */
    static String inlineMacros(String xml, Map<String, String> macros) {
        for (int i = 0; i < 5 && xml.contains("@macro/"); i++)
            xml = replace(xml, Pattern.compile("@macro/([A-Za-z0-9_.]+)"), m -> macros.getOrDefault(m.group(1), m.group()));
        return xml;
    }

    /**
     * quoteReplacement keeps '$' and '\' in a replacement from being read as group references.
     */
    static String replace(String s, Pattern p, java.util.function.Function<Matcher, String> f) {
        Matcher m = p.matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(f.apply(m)));
        m.appendTail(sb);
        return sb.toString();
    }

    static void unjar(InputStream in, Path dir) throws IOException {
        ZipInputStream zin = new ZipInputStream(in);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String n = e.getName();
            // Skips the jar manifest, signature files, module-info and versioned classes, which
            // would clash across jars in one folder.
            if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")
                    || n.equals("module-info.class") || n.startsWith("META-INF/versions/")) continue;
            Path dst = dir.resolve(n).normalize();
            // Normalizing and then checking the prefix keeps names such as "../x" from writing
            // outside dir.
            if (!dst.startsWith(dir)) continue;
            Files.createDirectories(dst.getParent());
            // A same-named file from a later jar replaces the earlier one.
            Files.copy(zin, dst, StandardCopyOption.REPLACE_EXISTING);
            extracted.add(dst.toString());
        }
    }

    static List<Path> readClasspathFile(Path f) throws IOException {
        List<Path> r = new ArrayList<>();
        if (!Files.exists(f)) return r;
        // Entries are split on the platform's path separator; blank entries are ignored and a
        // missing file gives an empty list.
        for (String s : Files.readString(f).trim().split(File.pathSeparator))
            if (!s.isBlank()) r.add(Paths.get(s.trim()));
        return r;
    }

    static void writeIfChanged(Path p, String content) throws IOException {
        // Equal content leaves the file and its timestamp untouched.
        if (Files.exists(p) && Files.readString(p).equals(content)) return;
        Files.createDirectories(p.getParent());
        Files.writeString(p, content);
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order visits children before their parent, so each directory is empty when
            // deleted.
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }
}
