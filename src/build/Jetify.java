// Called by pom.xml (maven-antrun-plugin, with jetifier-processor on its class path):
//   java Jetify.java <aars dir> <file name prefix>...
// Rewrites each AAR of the dir whose name starts with one of the prefixes (groupId.artifactId,
// as copy-dependencies names them) from the old Support Library (android.support.*) to AndroidX:
// classes, layouts and manifest, with the mappings jetifier ships.
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashSet;
import java.util.Set;

/**
 * Each AAR is rewritten in place under its own name. Prefixes start at args[1], since args[0] is
 * the dir.
 */
public class Jetify {
    public static void main(String[] args) throws Exception {
        File dir = new File(args[0]);
        // Loads the default config jetifier ships. TimestampsPolicy KEEP_PREVIOUS keeps the entry
        // timestamps of the input archive.
        Processor processor = Processor.Companion.createProcessor4(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, false, null, TimestampsPolicy.Companion.getKEEP_PREVIOUS());
        for (File aar : dir.listFiles((d, name) -> name.endsWith(".aar"))) {
            for (int i = 1; i < args.length; i++) {
                if (!aar.getName().startsWith(args[i])) continue;
                // The output goes beside the input first, and only replaces it after the transform
                // returns.
                File out = new File(dir, aar.getName() + ".jetified");
                Set<FileMapping> mapping = new HashSet<>();
                mapping.add(new FileMapping(aar, out));
                processor.transform2(mapping, false, false);
                // REPLACE_EXISTING overwrites the original AAR, so the build uses the rewritten
                // one under the copied name.
                Files.move(out.toPath(), aar.toPath(), StandardCopyOption.REPLACE_EXISTING);
                System.out.println("jetified " + aar.getName());
            }
        }
    }
}
