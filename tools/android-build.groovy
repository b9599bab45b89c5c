// Android-on-Maven helper, run by gmavenplus (bindings: project, session, log, mode).
//  mode=seed : (aggregator, before the app's dependency resolution) collect the app's dependency graph,
//              download every AAR in it and place its classes.jar (+ libs/*.jar merged) as <artifact>-<version>.jar
//              next to the .aar in the local repository, so that jar-typed references to AAR-only
//              artifacts (frequent in androidx POMs) resolve.
//  mode=app  : (app module, generate-sources) put every AAR's classes on the class path, unpack res/,
//              run aapt (R.java for the app and every library package + resources apk) and write
//              com/android/tools/test_config.properties for Robolectric.
import org.apache.maven.RepositoryUtils
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.artifact.DefaultArtifact
import org.eclipse.aether.collection.CollectRequest
import org.eclipse.aether.graph.DependencyNode
import org.eclipse.aether.resolution.ArtifactRequest
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

def repoSession = session.repositorySession
def lrm = repoSession.localRepositoryManager
File localFile(org.eclipse.aether.artifact.Artifact a, String ext) {
    def x = new DefaultArtifact(a.groupId, a.artifactId, '', ext, a.baseVersion)
    new File(session.repositorySession.localRepositoryManager.repository.basedir,
             session.repositorySession.localRepositoryManager.getPathForLocalArtifact(x))
}
boolean isAarPackaged(org.eclipse.aether.artifact.Artifact a) {
    if (a.extension == 'aar') return true
    if (a.extension != 'jar' || a.classifier) return false
    File pom = localFile(a, 'pom')
    pom.isFile() && (pom.text =~ /<packaging>\s*aar\s*<\/packaging>/).find()
}

if (mode == 'seed') {
    RepositorySystem system = session.container.lookup(RepositorySystem)
    def reg = repoSession.artifactTypeRegistry
    session.projects.findAll { it.packaging != 'pom' }.each { p ->
        def req = new CollectRequest(p.dependencies.collect { RepositoryUtils.toDependency(it, reg) },
                                     (p.dependencyManagement?.dependencies ?: []).collect { RepositoryUtils.toDependency(it, reg) },
                                     p.remoteProjectRepositories)
        DependencyNode root = system.collectDependencies(repoSession, req).root
        def seen = [] as Set
        def walk
        walk = { DependencyNode n -> n.children.each { c -> if (seen.add(c.artifact.toString())) { visitNode(c, system, p); walk(c) } } }
        visitNode = { DependencyNode n, RepositorySystem sys, proj ->
            def a = n.artifact
            if (!isAarPackaged(a)) return
            File jar = localFile(a, 'jar')
            File aar = localFile(a, 'aar')
            if (!aar.isFile()) {
                def aarArt = new DefaultArtifact(a.groupId, a.artifactId, '', 'aar', a.version)
                aar = sys.resolveArtifact(repoSession, new ArtifactRequest(aarArt, proj.remoteProjectRepositories, null)).artifact.file
            }
            if (jar.isFile() && jar.lastModified() >= aar.lastModified()) return
            // classes.jar + libs/*.jar merged into one jar
            jar.parentFile.mkdirs()
            def names = [] as Set
            new ZipOutputStream(new FileOutputStream(jar)).withCloseable { out ->
                new ZipFile(aar).withCloseable { z ->
                    z.entries().findAll { !it.directory && (it.name == 'classes.jar' || (it.name.startsWith('libs/') && it.name.endsWith('.jar'))) }.each { e ->
                        def inner = new java.util.zip.ZipInputStream(z.getInputStream(e))
                        for (def ie = inner.nextEntry; ie != null; ie = inner.nextEntry) {
                            if (ie.directory || !names.add(ie.name)) continue
                            out.putNextEntry(new ZipEntry(ie.name)); out << inner; out.closeEntry()
                        }
                    }
                }
                if (names.isEmpty()) { out.putNextEntry(new ZipEntry('META-INF/MANIFEST.MF')); out << 'Manifest-Version: 1.0\n'; out.closeEntry() }
            }
            log.info("aar-seed: ${a.groupId}:${a.artifactId}:${a.version} -> ${jar.name}")
        }
        walk(root)
        // Maven mediates versions by "nearest wins", Gradle by "highest wins": report where they differ,
        // so the version can be pinned in <dependencyManagement> (androidx libraries expect Gradle's result)
        def verbose = new org.eclipse.aether.DefaultRepositorySystemSession(repoSession)
        verbose.setConfigProperty('aether.conflictResolver.verbose', true)
        verbose.setConfigProperty('aether.dependencyManager.verbose', true)
        def requested = [:].withDefault { [] as Set }
        def selected = [:]
        def walkAll
        walkAll = { DependencyNode n, boolean top -> n.children.each { c ->
            def ga = c.artifact.groupId + ':' + c.artifact.artifactId
            def winner = c.data?.get('conflict.winner')
            requested[ga] << (c.data?.get('premanaged.version') ?: c.artifact.version)
            if (winner == null) { (selected[ga] = (selected[ga] ?: [] as Set)) << c.artifact.version; walkAll(c, false) }
        } }
        walkAll(system.collectDependencies(verbose, req).root, true)
        def cv = { String s -> new org.apache.maven.artifact.versioning.ComparableVersion(s) }
        // Gradle aligns androidx groups through module-metadata constraints; Maven does not: report mixed groups
        selected.groupBy { ga, v -> ga.split(':')[0] }.findAll { g, m -> g.startsWith('androidx.') && m.values().flatten().unique().size() > 1 }
                .each { g, m -> log.warn("aar-seed: group ${g} is mixed: " + m.collect { ga, v -> ga.split(':')[1] + ':' + v.join('/') }.join(', ')) }
        requested.each { ga, vs ->
            def sels = selected[ga]; if (!sels) return
            if (sels.size() > 1) log.warn("aar-seed: ${ga} selected in several versions ${sels} (as aar and as jar); pin it")
            def sel = sels.min { cv(it) }
            def max = vs.collect { it.replaceAll(/[\[\]()]/, '').split(',')[0] }.findAll { it }.max { cv(it) }
            if (max && cv(max) > cv(sel))
                log.warn("aar-seed: ${ga} resolved to ${sel} but ${max} is requested in the graph (Gradle would take ${max}); pin it")
        }
    }
    return
}

// ---------------- mode == 'app' ----------------
File target = new File(project.build.directory)
// the first commit's files that cannot be built yet are listed in build-exclude.txt (one path under
// src/main/java a line, or a folder ending in '/'; '#' starts a comment): the rest is copied to
// target/included-src, which replaces src/main/java as the compile source root
File srcDir = new File(project.basedir, 'src/main/java')
File included = new File(target, 'included-src')
def excludes = new File(project.basedir, 'build-exclude.txt').readLines().collect { it.replaceAll(/#.*/, '').trim() }.findAll { it }
included.deleteDir()
srcDir.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    String rel = srcDir.toPath().relativize(f.toPath()).toString()
    if (excludes.any { rel == it || (it.endsWith('/') && rel.startsWith(it)) }) return
    File to = new File(included, rel); to.parentFile.mkdirs()
    java.nio.file.Files.copy(f.toPath(), to.toPath())
}
// stubs/: small stand-ins for outside code that is not served here (README names each)
File stubs = new File(project.basedir, 'stubs')
if (stubs.isDirectory()) stubs.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    File to = new File(included, stubs.toPath().relativize(f.toPath()).toString()); to.parentFile.mkdirs()
    java.nio.file.Files.copy(f.toPath(), to.toPath())
}
project.compileSourceRoots.clear()
project.addCompileSourceRoot(included.path)
File gen = new File(target, 'generated-sources/r')
File aarDir = new File(target, 'aar')
def handler = new DefaultArtifactHandler('aar')
handler.addedToClasspath = true
handler.language = 'java'
handler.extension = 'aar'
// the same library can enter the graph twice, as <type>aar</type> and as a plain (jar) reference, and Maven
// mediates the two separately: refuse two versions of one library on the class path
def versions = project.artifacts.groupBy { it.groupId + ':' + it.artifactId }.findAll { k, v -> v*.version.unique().size() > 1 }
if (versions) throw new RuntimeException('Several versions of one library on the class path (pin them in tools/pins.txt):\n' +
        versions.collect { k, v -> "  ${k}: ${v*.version.unique()}" }.join('\n'))
def resDirs = []
def packages = [] as LinkedHashSet
project.artifacts.each { art ->
    def a = RepositoryUtils.toArtifact(art)
    if (!isAarPackaged(a)) return
    File aar = localFile(a, 'aar')
    File jar = localFile(a, 'jar')
    if (art.type == 'aar') { art.file = jar; art.artifactHandler = handler }   // classes on the class path
    File dir = new File(aarDir, "${a.groupId}/${a.artifactId}-${a.baseVersion}")
    File stamp = new File(dir, '.unpacked')
    if (!stamp.isFile() || stamp.lastModified() < aar.lastModified()) {
        dir.deleteDir(); dir.mkdirs()
        new ZipFile(aar).withCloseable { z ->
            z.entries().findAll { !it.directory && (it.name.startsWith('res/') || it.name == 'R.txt' || it.name == 'AndroidManifest.xml') }.each { e ->
                File f = new File(dir, e.name); f.parentFile.mkdirs()
                f.withOutputStream { it << z.getInputStream(e) }
            }
        }
        // old aapt (Debian, Android 10 framework) does not know attributes newer than API 29:
        // resource folders for API 30 and up are left out
        if (new File(dir, 'res').isDirectory()) new File(dir, 'res').eachDir { d -> def m = (d.name =~ /-v(\d+)$/); if (m.find() && m.group(1).toInteger() > 29) d.deleteDir() }
        // and attributes newer than that in the rest
        dir.eachFileRecurse { f -> if (f.name.endsWith('.xml') && f.path.contains('/res/')) {
            def t = f.text
            def t2 = t.replaceAll(/\s+android:lStar="[^"]*"/, '')          // API 31 attribute (color state lists)
                      .replaceAll(/\s*<attr name="android:lStar"\s*\/>/, '')   // ... and in core's ColorStateListItem styleable
                      .replaceAll(/<id\s+name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')  // aapt2-only short form
            if (t2 != t) f.text = t2 } }
        stamp.text = ''
    }
    File res = new File(dir, 'res')
    if (res.isDirectory() && res.list().length > 0) resDirs << res
    File mf = new File(dir, 'AndroidManifest.xml')
    if (mf.isFile()) { def m = (mf.text =~ /package="([^"]+)"/); if (m.find()) packages << m.group(1) }
}

File manifest = new File(project.basedir, 'src/main/AndroidManifest.xml')
File appRes = new File(project.basedir, 'src/main/res')
String appPackage = (manifest.text =~ /package="([^"]+)"/).with { it.find() ? it.group(1) : null }
packages.remove(appPackage)
File apk = new File(target, 'resources.ap_')
gen.deleteDir(); gen.mkdirs()
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest.path, '-I', '/usr/share/android-framework-res/framework-res.apk',
           '-J', gen.path, '-F', apk.path, '--output-text-symbols', target.path]
if (appRes.isDirectory()) cmd += ['-S', appRes.path]
resDirs.each { cmd += ['-S', it.path] }
if (packages) cmd += ['--extra-packages', packages.join(':')]
File assets = new File(project.basedir, 'src/main/assets')
if (assets.isDirectory()) cmd += ['-A', assets.path]
def proc = cmd.execute()
def out = new StringBuilder(), err = new StringBuilder()
proc.waitForProcessOutput(out, err)
if (proc.exitValue() != 0) throw new RuntimeException("aapt failed (${proc.exitValue()}):\n${err}\n${out}")
log.info("aapt: ${resDirs.size()} library res dirs, R for ${packages.size() + 1} packages -> ${apk}")
project.addCompileSourceRoot(gen.path)

// Robolectric reads this from the test class path (same keys as AGP's unitTests.includeAndroidResources)
File cfgDir = new File(target, 'generated-test-resources/robolectric')
File cfg = new File(cfgDir, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
def props = new Properties()
props['android_merged_manifest'] = manifest.absolutePath
props['android_merged_resources'] = appRes.absolutePath
props['android_merged_assets'] = assets.absolutePath
props['android_resource_apk'] = apk.absolutePath
props['android_custom_package'] = appPackage
cfg.withWriter { props.store(it, null) }
def r = new org.apache.maven.model.Resource(); r.directory = cfgDir.path
project.addTestResource(r)
