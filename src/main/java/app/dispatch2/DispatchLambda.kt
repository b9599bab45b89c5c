/*
 * Packs many small zero-argument actions into one Function0: the kind fixed at construction picks
 * the branch of invoke, and target is cast to the type that branch expects, so a kind paired with
 * the wrong target fails with a ClassCastException. invoke answers some kinds inline and hands the
 * rest to four helpers grouped by result type: runAction for side effects, buildFlow for flows,
 * unexpectedEndMessage for parse error text and collectEntries for lists. The largest path,
 * collectEntries' default branch, turns each class path directory and each jar into a file-system
 * root, reading a jar's zip central directory by hand.
 */
package app.dispatch2

import adapters.CollectorAdapter
import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import android.webkit.WebChromeClient
import animation.MotionHandler
import animation.ValueHolder
import archive.ArchiveEntry
import archive.ClasspathFileSystem
import archive.EntryFilter
import brush.SizedShaderHolder
import collect.ObservableCollector
import common.SharedOps
import flow.DataFlow
import focus.FocusSnapshot
import focus.FocusValidator
import functions.LambdaBase
import geometry.Offset
import graphics.Mat
import holder.ReferenceHolder
import input.PermissionUiModel
import input.StatCollector
import layout.Loadable
import layout.ToggleToolbarHandler
import messaging.Plan
import messaging.PostToast
import navigation.GraphInflater
import navigation.NavigationHost
import navigation.RootModel
import node.ChainedNode
import node.LayoutNode
import node.LayoutNodeWrapper
import node.OverflowControl
import node.PdfDrawerState
import node.PrepResult
import parsing.ParseInput
import parsing.StreamReader
import paths.PathConversions
import playlist.PlaylistCommand
import playlist.PlaylistQuery
import popup.PopupHost
import provider.ValueProvider
import records.DirectoryRecord
import scan.ScanConfig
import scan.ScanSupport
import sqlite.DatabaseOpenHelper
import sqlite.FlexibleSQLiteOpenHelper
import state.DispatchBlock
import storage.ZipArchiveFileSystem
import streams.Streams
import timing.TimeUtils
import tls.PeerSession
import work.ContextServices
import zipformat.ZipFormat
import java.io.File
import java.io.IOException
import java.net.URI
import java.security.cert.X509Certificate
import java.util.Collections

/**
 * Kind values not matched anywhere in invoke end in collectEntries, whose default branch casts
 * target to ClasspathFileSystem.
 */
class DispatchLambda(@JvmField val kind: Int, @JvmField val target: Any?) : LambdaBase(0), Function0<Any?> {

    /**
     * Kinds 1 to 9, 17 and 24 yield Unit through runAction; 22 and 23 a DataFlow; 25 and 26 a
     * String; 27, 28 and every unlisted kind a List.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> (target as MatrixChannel).computeValue()
        1, 2, 3, 4, 5, 6, 7, 8, 9, 17, 24 -> runAction()
        10 -> (target as StatCollector).ctx.context.getSystemService("input_method") as InputMethodManager
        11 -> BaseInputConnection((target as PermissionUiModel).view, false)
        12 -> (target as SizedShaderHolder).let { holder ->
            var shader: Any? = null
            // 9205357640488583168L is the packed "unspecified" size marker.
            if ((holder.sizeState.value as Offset).packedValue != 9205357640488583168L) {
                val state = holder.sizeState
                // Only when this second check also passes is the packed size handed to the
                // factory; otherwise the branch yields null.
                if (!Offset.isUnspecified((state.value as Offset).packedValue)) {
                    val size = (state.value as Offset).packedValue
                    shader = holder.shaderFactory.create(size)
                }
            }
            shader
        }

        13 -> (target as PopupHost).let { popup ->
            val coordinates = PopupHost.parentCoordinates(popup)
            // True only when parent coordinates exist and report attached and a content size is
            // present; takeIf turns detached coordinates into null so the comparison fails.
            coordinates?.takeIf { it.isAttached() } != null && popup.popupContentSize != null
        }

        14 -> ScanSupport.anchorView(target as ScanConfig)
        15 -> (target as RootModel).let { GraphInflater() }
        16 -> ContextServices.obtain(target as Context)
        18 -> (target as ValueProvider).provide()
        19 -> (target as FlexibleSQLiteOpenHelper).let { fx ->
            val useNoBackup = fx.databaseName != null && fx.prefersNoBackupDir
            val helper: SQLiteOpenHelper = if (useNoBackup) {
                // The bare name resolves against noBackupFilesDir, so app.db becomes
                // <noBackupFilesDir>/app.db, and that absolute path is passed as the name.
                File(fx.context.noBackupFilesDir, fx.databaseName).let { backupFile ->
                    DatabaseOpenHelper(
                        fx.context,
                        backupFile.absolutePath,
                        ReferenceHolder(null as Any?),
                        fx.callback,
                        fx.plusLevel
                    )
                }
            } else {
                DatabaseOpenHelper(fx.context, fx.databaseName, ReferenceHolder(null as Any?), fx.callback, fx.plusLevel)
            }
            // Write-ahead logging follows fx.suspended and is set before the helper is returned,
            // so callers receive it configured.
            helper.setWriteAheadLoggingEnabled(fx.suspended)
            helper
        }

        20 -> (((target as MotionHandler) as ValueHolder).value as Number).toFloat()
        21 -> CollectorAdapter(target as ObservableCollector)
        22, 23 -> buildFlow()
        25, 26 -> unexpectedEndMessage()
        else -> collectEntries()
    }

    fun unexpectedEndMessage(): String = when (kind) {
        // Only reached for kinds 25 and 26; 25 reads a ParseInput, any other kind a StreamReader
        // whose look-ahead is quoted.
        25 -> "Unexpected end of input: yet to parse " + (target as ParseInput).remaining()
        else -> "Unexpected end of input: yet to parse '${(target as StreamReader).lookAhead}'"
    }

    fun buildFlow(): DataFlow = when (kind) {
        // Kind 22 wraps a PlaylistCommand as DispatchBlock kind 26; 23 wraps a PlaylistQuery as
        // kind 27.
        22 -> TimeUtils.create(DispatchBlock(26, target as PlaylistCommand))
        else -> TimeUtils.create(DispatchBlock(27, target as PlaylistQuery))
    }

    @Suppress("UNCHECKED_CAST")
    fun runAction() {
        when (kind) {
            1 -> {
                val scope = (target as Loadable).getScope()
                val children = scope.children
                val childCount = children.childList().size
                // Work is done only when the cached count differs from the real child count; then
                // every toggle handler is enabled.
                if (scope.knownChildCount != childCount) {
                    for (entry in scope.toolMap.entries) {
                        (entry.value as ToggleToolbarHandler).enabled = true
                    }
                    if (!children.modifierChainHost.isEnabled) LayoutNode.updateSubkey(children, false, 7)
                }
            }

            2 -> (target as FocusValidator).let { validator ->
                validator.isActive = false
                // A set, so a node collected by both passes below is adjusted only once.
                val before = HashSet<ChainedNode>()
                // leftBracket is the count of filled slots; the two lists are read at the same
                // index, pairing each node with its snapshot, so pendingReInvalidate must hold at
                // least as many items.
                for (index in 0 until validator.pendingInvalidate.leftBracket) {
                    val node = validator.pendingInvalidate.callStack[index] as LayoutNode
                    val prev = validator.pendingReInvalidate.callStack[index] as FocusSnapshot
                    val head = node.elementChain.head
                    if (head.flowValue) FocusValidator.reCollapse(head, prev, before)
                }
                // Both lists of a pair get lockIndex right after that pair's pass and before the
                // adjustments at the end.
                validator.pendingInvalidate.lockIndex()
                validator.pendingReInvalidate.lockIndex()
                for (index in 0 until validator.phase.leftBracket) {
                    val node = validator.phase.callStack[index] as ChainedNode
                    val prev = validator.allowedCharset.callStack[index] as FocusSnapshot
                    if (node.flowValue) FocusValidator.reCollapse(node, prev, before)
                }
                validator.phase.lockIndex()
                validator.allowedCharset.lockIndex()
                // Adjustments run only after both passes, over every node reCollapse added.
                for (item in before) item.adjustChildOrderIndex()
            }

            3 -> (target as LayoutNode).modifierChainHost.run {
                counts.scheduledEmpties = true
                activeBranch?.requestClose = true
            }

            4 -> (target as OverflowControl).let { control ->
                val wrapper = control.wrapper
                // The first pass saves each child's catchBuckets into pending and resets
                // catchBuckets to Int.MAX_VALUE, so the second pass can tell which children
                // changed.
                wrapper.count = 0
                val children = wrapper.node.childrenVector()
                for (index in 0 until children.leftBracket) {
                    val counts = (children.callStack[index] as LayoutNode).modifierChainHost.counts
                    counts.pending = counts.catchBuckets
                    counts.catchBuckets = Int.MAX_VALUE
                    counts.requestClose = false
                    // Only a ticket of 2 advances to 3; other values stay.
                    if (counts.resizeTicket == 2) counts.resizeTicket = 3
                }
                // CONVERT runs between the two passes, so changes it makes show up in the
                // comparison below.
                control.runChecked(PrepResult.CONVERT)
                control.coordinator().chainHost().deferredFs()
                val parent = control.wrapper.node
                val flow = parent.childrenVector()
                for (index in 0 until flow.leftBracket) {
                    val value = flow.callStack[index] as LayoutNode
                    // A child whose flags differ from its saved pending value makes the parent
                    // check itself; flags of Int.MAX_VALUE also trigger useCheckpoints.
                    if (value.modifierChainHost.counts.pending != value.flags()) {
                        parent.checkForCorruption()
                        parent.shouldAnalyze()
                        if (value.flags() == Int.MAX_VALUE) value.modifierChainHost.counts.useCheckpoints()
                    }
                }
                // APPEND runs last, after every child was compared.
                control.runChecked(PrepResult.APPEND)
            }

            5 -> (target as LayoutNodeWrapper).run { branch().bind(layoutX) }
            6 -> (target as PdfDrawerState).activePageIndex?.prefetch()
            7 -> {
                // The mat is shared static state: the callback edits it first, and toneMap then
                // reads its inputs.
                val mat = PdfDrawerState.fastEdgeMat
                (target as Function1<Mat, Any?>).invoke(mat)
                mat.prevScaledSize = mat.mapper.toneMap(mat.inputMat, mat.workingMat, mat.alphaMat)
            }

            8 -> SharedOps.syncDirtyState((target as Plan).data, null)
            9 -> (target as PostToast).pendingWakeUp = null
            17 -> (target as NavigationHost).refresh()
            else -> (target as WebChromeClient.CustomViewCallback).onCustomViewHidden()
        }
    }

    @Suppress("NestedBlockDepth")
    fun collectEntries(): List<*> = when (kind) {
        // Returns target itself cast to a list; a cast makes no copy.
        27 -> target as List<*>
        28 -> {
            // The !! throws a NullPointerException when no source is set; a non-certificate
            // element fails the cast.
            val certificatesSource = (target as PeerSession).certificatesSource!!
            (certificatesSource.value() as Iterable<*>).map { it as X509Certificate }
        }

        else -> {
            val resourceSystem = target as ClasspathFileSystem
            val classLoader = resourceSystem.classLoader
            // Resources for the empty name are class path directory roots; only file URLs are
            // kept, others are dropped by mapNotNull.
            val fileRoots = Collections.list(classLoader.getResources("")).mapNotNull { url ->
                if (url.protocol != "file") null
                else Pair(resourceSystem.systemFileSystem, PathConversions.toStoragePath(File(url.toURI())))
            }
            // Every jar on the class path exposes a manifest; open each jar as a zip file system.
            val jarRoots = Collections.list(classLoader.getResources("META-INF/MANIFEST.MF")).mapNotNull { url ->
                val text = url.toString()
                if (!text.startsWith("jar:file:")) return@mapNotNull null
                val separator = text.indexOf("!")
                if (separator == -1) return@mapNotNull null
                // substring(4, separator) drops the jar: prefix and the entry part, so
                // jar:file:/a/b.jar!/META-INF/MANIFEST.MF gives file:/a/b.jar.
                val zipPath = PathConversions.toStoragePath(File(URI.create(text.substring(4, separator))))
                val fileSystem = resourceSystem.systemFileSystem
                val filter = EntryFilter.ACCEPT_ALL
                // use closes the file handle once the zip file system is built or an IOException
                // is thrown.
                val zipFileSystem = fileSystem.openReadOnly(zipPath).use { fileHandle ->
                    // The end of central directory record is searched backwards from the end of the file.
                    var scanOffset = fileHandle.size() - 22
                    if (scanOffset < 0L) {
                        throw IOException("not a zip: size=" + fileHandle.size())
                    }
                    // The comment length is an unsigned short of at most 65535, so the record
                    // cannot start much earlier; for a 100-byte file the scan starts at 78 and
                    // stops at 0.
                    val stopOffset = Math.max(scanOffset - 65536L, 0L)
                    var record: DirectoryRecord
                    var commentLength: Int
                    while (true) {
                        val source = Streams.buffer(fileHandle.source(scanOffset))
                        try {
                            // Each probe compares four little-endian bytes with the record
                            // signature; a miss moves one byte earlier.
                            if (source.readIntLe() == 101010256) {
                                // Masking reads the shorts as unsigned, so a raw -1 becomes 65535.
                                val diskNumber = source.readShortLe().toInt() and 0xffff
                                val diskWithCentralDir = source.readShortLe().toInt() and 0xffff
                                val entryCount = (source.readShortLe().toInt() and 0xffff).toLong()
                                val totalEntryCount = (source.readShortLe().toInt() and 0xffff).toLong()
                                // Archives split over disks are rejected: both counts must match
                                // and both disk numbers must be zero.
                                if (entryCount != totalEntryCount || diskNumber != 0 || diskWithCentralDir != 0) {
                                    throw IOException("unsupported zip: spanned")
                                }
                                source.skip(4L)
                                // Masking with 0xffffffffL keeps offsets above 2 GiB positive, so
                                // raw -1 becomes 4294967295.
                                val directoryOffset = source.readIntLe().toLong() and 0xffffffffL
                                commentLength = source.readShortLe().toInt() and 0xffff
                                record = DirectoryRecord(commentLength, entryCount, directoryOffset)
                                source.readString(commentLength)
                                break
                            }
                        } finally {
                            // The per-probe source is closed whether the signature matched or not.
                            source.close()
                        }
                        scanOffset--
                        if (scanOffset < stopOffset) {
                            throw IOException("not a zip: end of central directory signature not found")
                        }
                    }
                    // A zip64 locator may precede the record and point to larger counts and offsets.
                    val locatorOffset = scanOffset - 20
                    if (locatorOffset > 0L) {
                        Streams.buffer(fileHandle.source(locatorOffset)).use { locator ->
                            if (locator.readIntLe() == 117853008) {
                                val diskWithZip64 = locator.readIntLe()
                                val zip64Offset = locator.readLongLe()
                                // The total disk count must be 1 and the zip64 record must sit on
                                // disk 0.
                                if (locator.readIntLe() != 1 || diskWithZip64 != 0) {
                                    throw IOException("unsupported zip: spanned")
                                }
                                Streams.buffer(fileHandle.source(zip64Offset)).use { zip64 ->
                                    val signature = zip64.readIntLe()
                                    if (signature != 101075792) {
                                        throw IOException(
                                            "bad zip: expected " + ZipFormat.toHex(101075792) +
                                                " but was " + ZipFormat.toHex(signature)
                                        )
                                    }
                                    // Skips the 12 bytes before the disk numbers.
                                    zip64.skip(12L)
                                    val diskNumber = zip64.readIntLe()
                                    val diskWithCentralDir = zip64.readIntLe()
                                    val entryCount = zip64.readLongLe()
                                    if (entryCount != zip64.readLongLe() || diskNumber != 0 || diskWithCentralDir != 0) {
                                        throw IOException("unsupported zip: spanned")
                                    }
                                    zip64.skip(8L)
                                    val directoryOffset = zip64.readLongLe()
                                    // The zip64 values replace the classic record, keeping its
                                    // comment length.
                                    record = DirectoryRecord(commentLength, entryCount, directoryOffset)
                                }
                            }
                        }
                    }
                    val directoryOffset = record.directoryOffset
                    val entries = ArrayList<ArchiveEntry>()
                    Streams.buffer(fileHandle.source(directoryOffset)).use { directory ->
                        val entryCount = record.entryCount
                        var entryIndex = 0L
                        while (entryIndex < entryCount) {
                            val entry = ZipFormat.readEntry(directory)
                            // A local header cannot lie at or after the central directory; such an
                            // entry aborts the whole jar.
                            if (entry.localHeaderOffset >= directoryOffset) {
                                throw IOException("bad zip: local file header offset >= central directory offset")
                            }
                            // ACCEPT_ALL keeps every entry, so all directory entries reach the
                            // index.
                            if (filter.invoke(entry) as Boolean) {
                                entries.add(entry)
                            }
                            entryIndex++
                        }
                    }
                    ZipArchiveFileSystem(zipPath, fileSystem, ZipFormat.buildIndex(entries))
                }
                // Each jar is mounted at ClasspathFileSystem.ROOT, while directories keep their
                // own path.
                Pair(zipFileSystem, ClasspathFileSystem.ROOT)
            }
            // Jar roots come before directory roots in the result.
            jarRoots + fileRoots
        }
    }
}
