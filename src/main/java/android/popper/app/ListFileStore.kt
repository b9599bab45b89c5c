package android.popper.app

import java.io.File

// The FileStore a ListStore keeps its list in.
class ListFileStore(file: File) : FileStore(file)
