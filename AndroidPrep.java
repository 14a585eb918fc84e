/*
 * Prepares sources, library classes and compiled resources so the app and its tests can build
 * against Android resources. main sets three shared paths first, and every later step reads them,
 * so no other method works before main has run. Data flows from the unpacked library folders into
 * one aapt run, and the merged R.txt that aapt writes is read back so each library's R carries the
 * app's final ids. Unpacked archives and the framework extension apk are kept between runs, by a
 * stamp file and by the apk's presence. Source copies, generated R sources and symbols are wiped
 * and rebuilt on every run.
 */
import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step run by exec-maven-plugin in generate-sources (java AndroidPrep.java basedir):
 * copies src/main/java minus pending.txt to target/src-main, unpacks the AARs that
 * maven-dependency-plugin copied to target/aar/main and target/aar/test, runs aapt over
 * src/main/res plus every AAR's res, writes one R class per library package and the
 * test_config.properties that Robolectric reads.
 */
public class AndroidPrep {
    /**
     * Base framework resource package, passed to aapt with -I both when building the extension apk
     * and in the main resource pass.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * The app's own package: left out of per-library R generation, since aapt already writes its
     * R, and written as the custom package in the test config.
     */
    static final String APP_PACKAGE = "com.hn.d.valley";
    /** Packages of the product's own code that read the app's resources through their own R. */
    static final String EXTRA_PACKAGES = "com.angcyo.uiview:com.angcyo.github";

    /**
     * Shared paths set once at the top of main; every other method reads them, so none may run
     * before main has set them.
     */
    static Path base, target, pendingFile;

    public static void main(String[] args) throws Exception {
        // Arguments are positional: base, then target, then pending list. Base and target are made
        // absolute and normalized, so the startsWith guards in unzip and explode compare paths of
        // the same form.
        base = Paths.get(args.length > 0 ? args[0] : ".").toAbsolutePath().normalize();
        target = args.length > 1 ? Paths.get(args[1]).toAbsolutePath().normalize() : base.resolve("target");
        // The pending path is not made absolute, so a relative argument resolves against the
        // working directory.
        pendingFile = args.length > 2 ? Paths.get(args[2]) : base.resolve("pending.txt");
        // Order matters. Main libraries are listed before test ones, so a package found in both
        // gets its R from the main side. The extension apk must exist before aapt includes it, and
        // the R.txt that aapt writes feeds writeLibraryR.
        copySources();
        List<Lib> libs = new ArrayList<>();
        libs.addAll(unpack(target.resolve("aar/main"), target.resolve("classes")));
        libs.addAll(unpack(target.resolve("aar/test"), target.resolve("test-classes")));
        Path ext = frameworkExt();
        Path symbols = aapt(libs, ext);
        writeLibraryR(libs, symbols);
        writeTestConfig();
    }

    // ---- sources ----

    /** Copies src/main/java and stubs/ to target, leaving out the pending files (stubs/ ones as "stubs/..."). */
    static void copySources() throws IOException {
        Set<String> pending = new HashSet<>();
        if (Files.exists(pendingFile)) {
            // Each non-blank line not starting with # is one path relative to the copied tree,
            // using '/', for example com/example/Foo.java; surrounding whitespace is trimmed.
            for (String l : Files.readAllLines(pendingFile)) {
                l = l.trim();
                if (!l.isEmpty() && !l.startsWith("#")) pending.add(l);
            }
        }
        copyTree(base.resolve("src/main/java"), target.resolve("src-main"), "", pending);
        copyTree(base.resolve("stubs"), target.resolve("src-stubs"), "stubs/", pending);
    }

    static void copyTree(Path src, Path out, String prefix, Set<String> pending) throws IOException {
        // The output tree is wiped first, so files removed from the source, or newly listed as
        // pending, do not linger from an earlier run; this also lets Files.copy run without a
        // replace option.
        deleteTree(out);
        Files.createDirectories(out);
        // A missing source folder leaves an empty output folder rather than failing.
        if (!Files.isDirectory(src)) return;
        try (Stream<Path> s = Files.walk(src)) {
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                // Separators become '/' so relative paths match pending entries on any platform;
                // the prefix then keeps stubs entries apart from main ones.
                String rel = src.relativize(p).toString().replace(File.separatorChar, '/');
                if (pending.contains(prefix + rel)) continue;
                Path dst = out.resolve(rel);
                Files.createDirectories(dst.getParent());
                Files.copy(p, dst);
            }
        }
    }

    // ---- AARs ----

    static class Lib {
        /**
         * name is the AAR file name without .aar, and pkg is the manifest package or null when
         * none is found. dir is the unpacked folder, and test says whether the library came from
         * the test set and so compiles into test-classes.
         */
        String name, pkg;
        Path dir;
        boolean test;
    }

    static List<Lib> unpack(Path aarDir, Path classes) throws IOException {
        List<Lib> libs = new ArrayList<>();
        if (!Files.isDirectory(aarDir)) return libs;
        List<Path> aars;
        try (Stream<Path> s = Files.list(aarDir)) {
            // Sorted so the library order is the same on every run. That order fixes aapt's
            // resource folder order and which jar wins a duplicate class file.
            aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = target.resolve("aar/x/" + name);
            // The .done stamp is written only after unzipping, value fixing and class extraction
            // all finish. An interrupted unpack is therefore wiped and redone on the next run,
            // while finished ones are skipped.
            Path stamp = dir.resolve(".done");
            if (!Files.exists(stamp)) {
                deleteTree(dir);
                // Entries under jni/ are not extracted.
                unzip(aar, dir, e -> !e.startsWith("jni/"));
                fixValues(dir.resolve("res"));
                List<Path> jars = new ArrayList<>();
                if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
                if (Files.isDirectory(dir.resolve("libs"))) {
                    try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
                        s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
                    }
                }
                for (Path jar : jars) explode(jar, classes, name);
                Files.write(stamp, new byte[0]);
            }
            Lib lib = new Lib();
            lib.name = name;
            lib.dir = dir;
            // Path.endsWith compares whole name elements, so only a folder literally named
            // test-classes marks a test library.
            lib.test = classes.endsWith("test-classes");
            Path manifest = dir.resolve("AndroidManifest.xml");
            if (Files.exists(manifest)) {
                // The first package="..." in the manifest is taken; without one, pkg stays null
                // and writeLibraryR skips the library.
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(read(manifest));
                if (m.find()) lib.pkg = m.group(1);
            }
            libs.add(lib);
        }
        return libs;
    }

    /**
     * Decides by entry name whether unzip extracts an entry.
     */
    interface Filter {
        boolean take(String entry);
    }

    static void unzip(Path zip, Path dir, Filter filter) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || !filter.take(e.getName())) continue;
                // Entries whose normalized path would leave dir, such as names containing ../, are
                // skipped rather than written outside the unpack folder.
                Path out = dir.resolve(e.getName()).normalize();
                if (!out.startsWith(dir)) continue;
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** Unpacks a jar into a classes folder, keeping each kotlin_module and merging services. */
    static void explode(Path jar, Path classes, String prefix) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String n = e.getName();
                // && binds tighter than ||, so this skips directories, the jar manifest, and only
                // those META-INF files ending in .SF, .RSA or .DSA. Each jar's manifest and
                // signature files thus stay out of the shared folder.
                if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.startsWith("META-INF/") && n.matches(".*\\.(SF|RSA|DSA)$")) continue;
                if (n.startsWith("META-INF/") && n.endsWith(".kotlin_module")) {
                    // Same-named module files from different jars would overwrite each other, so
                    // the AAR name is prefixed. For example, META-INF/core.kotlin_module from
                    // library foo-1.0 becomes META-INF/foo-1.0_core.kotlin_module.
                    n = "META-INF/" + prefix + "_" + n.substring(n.lastIndexOf('/') + 1);
                }
                Path out = classes.resolve(n).normalize();
                if (!out.startsWith(classes)) continue;
                Files.createDirectories(out.getParent());
                // A services file already written by an earlier jar gets this jar's lines appended
                // after a newline, so the providers of both jars stay listed.
                if (n.startsWith("META-INF/services/") && Files.exists(out)) {
                    byte[] more = in.readAllBytes();
                    Files.write(out, ("\n" + new String(more, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);
                } else {
                    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /** aapt1 reads neither `<id name=".."/>` nor a format on an android: attr inside a declare-styleable. */
    static void fixValues(Path res) throws IOException {
        if (!Files.isDirectory(res)) return;
        // <id name="a"/> becomes <item type="id" name="a"/>.
        Pattern id = Pattern.compile("<id name=\"([^\"]+)\"\\s*/>");
        Pattern styleable = Pattern.compile("(?s)<declare-styleable.*?</declare-styleable>");
        // Inside each declare-styleable block, format is dropped from any attr named android:...,
        // whether it comes before or after name. So <attr name="android:textSize"
        // format="dimension"/> becomes <attr name="android:textSize"/>.
        Pattern androidAttr = Pattern.compile("<attr\\s+(?:format=\"[^\"]*\"\\s+)?(name=\"android:[^\"]+\")(?:\\s+format=\"[^\"]*\")?");
        try (Stream<Path> s = Files.walk(res)) {
            // Only .xml files whose parent folder name starts with values, such as values or
            // values-v21, are rewritten.
            for (Path p : s.filter(p -> p.getParent().getFileName().toString().startsWith("values") && p.toString().endsWith(".xml")).collect(Collectors.toList())) {
                String x = read(p);
                String y = id.matcher(x).replaceAll("<item type=\"id\" name=\"$1\"/>");
                Matcher m = styleable.matcher(y);
                StringBuffer sb = new StringBuffer();
                while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(androidAttr.matcher(m.group()).replaceAll("<attr $1")));
                m.appendTail(sb);
                y = sb.toString();
                // A file is written back only when something changed.
                if (!y.equals(x)) Files.write(p, y.getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    // ---- aapt ----

    /** Framework attributes newer than API 29, as a tiny package "android". */
    static Path frameworkExt() throws Exception {
        // The built apk acts as the cache: once it exists it is returned without rebuilding, so
        // changing the XML below takes effect only after the apk is deleted.
        Path ext = target.resolve("aar/framework-ext");
        Path apk = target.resolve("aar/framework-ext.apk");
        if (Files.exists(apk)) return apk;
        Files.createDirectories(ext.resolve("res/values"));
        // Its package is android, so its attribute is referenced as android:lStar by resources
        // compiled against it.
        Files.write(ext.resolve("AndroidManifest.xml"), "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n".getBytes(StandardCharsets.UTF_8));
        Files.write(ext.resolve("res/values/public.xml"), ("<resources>\n"
                + "  <attr name=\"lStar\" format=\"float\"/>\n"
                + "  <public type=\"attr\" name=\"lStar\" id=\"0x01010647\"/>\n"
                + "</resources>\n").getBytes(StandardCharsets.UTF_8));
        run(List.of("aapt", "package", "-f", "-x", "-M", ext.resolve("AndroidManifest.xml").toString(), "-S", ext.resolve("res").toString(),
                "-I", FRAMEWORK, "-F", apk.toString()));
        return apk;
    }

    static Path aapt(List<Lib> libs, Path ext) throws Exception {
        Path rDir = target.resolve("generated-sources/r");
        Path symbols = target.resolve("aapt/symbols");
        // Earlier R sources and symbols are wiped so nothing stale survives if aapt stops writing
        // a file.
        deleteTree(rDir);
        deleteTree(symbols);
        Files.createDirectories(rDir);
        Files.createDirectories(symbols);
        // The app's res folder is the first -S, so aapt prefers its resources over any library's.
        // --auto-add-overlay lets later library folders add resources the app does not define, and
        // -m writes R.java into package folders under -J.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-crunch",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-S", base.resolve("src/main/res").toString()));
        for (Lib lib : libs) {
            if (Files.isDirectory(lib.dir.resolve("res"))) {
                cmd.add("-S");
                cmd.add(lib.dir.resolve("res").toString());
            }
        }
        // Assets are passed only when the folder exists.
        if (Files.isDirectory(base.resolve("src/main/assets"))) {
            cmd.add("-A");
            cmd.add(base.resolve("src/main/assets").toString());
        }
        // The extension apk is included before the framework. --extra-packages makes aapt also
        // write an R in each colon-separated package, and the merged text symbols land in R.txt
        // under the symbols folder; the -F package is what writeTestConfig points to.
        cmd.addAll(List.of("-I", ext.toString(), "-I", FRAMEWORK, "--extra-packages", EXTRA_PACKAGES,
                "-J", rDir.toString(), "--output-text-symbols", symbols.toString(), "-F", target.resolve("aapt/resources.ap_").toString()));
        run(cmd);
        return symbols.resolve("R.txt");
    }

    /** One R per library package with only that AAR's symbols, carrying the app's final ids. */
    static void writeLibraryR(List<Lib> libs, Path symbolsFile) throws Exception {
        // Each merged line reads kind, type, name and value, for example int string app_name
        // followed by its id. Splitting at most four ways keeps an int[] value in braces whole,
        // and the map is keyed by type plus name.
        Map<String, String> values = new HashMap<>();
        for (String l : Files.readAllLines(symbolsFile)) {
            String[] p = l.split(" ", 4);
            if (p.length == 4) values.put(p[1] + " " + p[2], l);
        }
        Path out = target.resolve("aar/r-src");
        deleteTree(out);
        Map<String, Boolean> done = new HashMap<>();
        List<File> mainSrc = new ArrayList<>(), testSrc = new ArrayList<>();
        // Packages aapt already wrote an R for, the app's and the extra ones, are skipped.
        Set<String> skip = new HashSet<>(Arrays.asList(EXTRA_PACKAGES.split(":")));
        skip.add(APP_PACKAGE);
        for (Lib lib : libs) {
            Path rtxt = lib.dir.resolve("R.txt");
            // A package repeated across libraries is written once, by the first library in list
            // order, which puts main before test.
            if (lib.pkg == null || skip.contains(lib.pkg) || done.containsKey(lib.pkg) || !Files.exists(rtxt)) continue;
            done.put(lib.pkg, true);
            // TreeMap keeps the nested classes in name order so the generated source is stable.
            Map<String, StringBuilder> types = new TreeMap<>();
            for (String l : Files.readAllLines(rtxt)) {
                String[] p = l.split(" ", 4);
                if (p.length < 4) continue;
                String merged = values.get(p[1] + " " + p[2]);
                // Symbols the library lists but the merged table lacks are left out; every other
                // symbol takes the merged value rather than the library's own.
                if (merged == null) continue;
                String value = merged.split(" ", 4)[3];
                StringBuilder sb = types.computeIfAbsent(p[1], k -> new StringBuilder());
                // Styleable arrays become int[] fields; everything else, including styleable
                // indices, becomes int.
                if (p[0].equals("int[]")) {
                    sb.append("    public static int[] ").append(p[2]).append(" = ").append(value).append(";\n");
                } else {
                    sb.append("    public static int ").append(p[2]).append(" = ").append(value).append(";\n");
                }
            }
            StringBuilder java = new StringBuilder("package " + lib.pkg + ";\n\npublic final class R {\n");
            for (Map.Entry<String, StringBuilder> t : types.entrySet()) {
                java.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
            }
            java.append("}\n");
            Path f = out.resolve(lib.pkg.replace('.', '/') + "/R.java");
            Files.createDirectories(f.getParent());
            Files.write(f, java.toString().getBytes(StandardCharsets.UTF_8));
            (lib.test ? testSrc : mainSrc).add(f.toFile());
        }
        // Each library's R is compiled into the class folder that its library's jars were exploded
        // into.
        compile(mainSrc, target.resolve("classes"));
        compile(testSrc, target.resolve("test-classes"));
    }

    static void compile(List<File> files, Path outDir) throws IOException {
        // With no files, no compiler is looked up.
        if (files.isEmpty()) return;
        Files.createDirectories(outDir);
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        List<String> args = new ArrayList<>(List.of("-nowarn", "-encoding", "UTF-8", "-d", outDir.toString()));
        for (File f : files) args.add(f.getPath());
        // Compiler messages go to the default streams; a nonzero exit fails the whole step.
        if (javac.run(null, null, null, args.toArray(new String[0])) != 0) throw new IOException("R classes did not compile");
    }

    static void writeTestConfig() throws IOException {
        // Placed under test-classes so the file is on the test classpath at this resource path.
        Path f = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(f.getParent());
        String s = "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("aapt/resources.ap_") + "\n"
                + "android_custom_package=" + APP_PACKAGE + "\n";
        Files.write(f, s.getBytes(StandardCharsets.UTF_8));
    }

    // ---- helpers ----

    static void run(List<String> cmd) throws Exception {
        // stderr is merged into stdout, and all output is read before waitFor, so a full pipe
        // cannot stall the child while this method waits.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        // Known noisy lines are dropped: blanks, two aapt messages, anything naming the id
        // declared in the extension apk, and warnings that mention framework-ext.apk.
        for (String l : out.split("\n")) {
            if (l.isBlank() || l.contains("entry count inconsistent") || l.contains("INVALID TYPE CONFIG") || l.contains("0x01010647")
                    || l.contains("framework-ext.apk") && l.contains("warning")) continue;
            System.out.println(l);
        }
        // The message names only the first two command words, such as aapt package.
        if (rc != 0) throw new IOException("failed (" + rc + "): " + String.join(" ", cmd.subList(0, 2)));
    }

    static String read(Path p) throws IOException {
        return new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
    }

    static void deleteTree(Path p) throws IOException {
        // A missing path is a no-op.
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse path order lists children before their parents, so each folder is already
            // empty when it is deleted.
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }
}
