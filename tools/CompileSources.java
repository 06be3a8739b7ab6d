// Build helper: copies src/main/java into target/compile-src, leaving out the files that match a line of
// the exclusion list (glob patterns relative to src/main/java; '#' starts a comment; a line '!glob' takes
// matching files back in; the last matching line decides). Kotlin and javac compile only the copy, so the
// list is the one place that says which files stay out of the build.
// Run from the pom as:  java tools/CompileSources.java <src> <out> <list>
import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

public class CompileSources {
    public static void main(String[] args) throws IOException {
        Path src = Paths.get(args[0]), out = Paths.get(args[1]), list = Paths.get(args[2]);
        List<PathMatcher> rules = new ArrayList<>();
        List<Boolean> keeps = new ArrayList<>();
        for (String line : Files.readAllLines(list)) {
            line = line.replaceFirst("#.*", "").trim();
            if (line.isEmpty()) continue;
            keeps.add(line.startsWith("!"));
            rules.add(FileSystems.getDefault().getPathMatcher("glob:" + line.replaceFirst("^!", "")));
        }
        if (Files.exists(out))
            try (Stream<Path> s = Files.walk(out)) {
                for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
            }
        int copied = 0, left = 0;
        try (Stream<Path> s = Files.walk(src)) {
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path rel = src.relativize(p);
                boolean skip = false;
                for (int i = 0; i < rules.size(); i++) if (rules.get(i).matches(rel)) skip = !keeps.get(i);
                if (skip) { left++; continue; }
                Files.createDirectories(out.resolve(rel).getParent());
                Files.copy(p, out.resolve(rel), StandardCopyOption.COPY_ATTRIBUTES);
                copied++;
            }
        }
        System.out.println("[sources] " + copied + " files compiled, " + left + " left out by " + list.getFileName());
    }
}
