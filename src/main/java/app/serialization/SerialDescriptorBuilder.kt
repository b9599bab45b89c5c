/*
 * Collects a descriptor's elements into parallel lists, with one slot per element in insertion
 * order, ready for GeneratedSerialDescriptor to copy into arrays.
 */
package app.serialization

@PublishedApi
internal class SerialDescriptorBuilder(val serialName: String) {

    var annotations: List<Annotation> = emptyList()

    val elementNames: ArrayList<String> = ArrayList()

    private val elementNameSet: HashSet<String> = HashSet()
    val elementDescriptors = ArrayList<SerialDescriptor>()
    val elementAnnotations = ArrayList<List<Annotation>>()
    val elementOptionals = ArrayList<Boolean>()

    fun addElement(elementName: String, descriptor: SerialDescriptor) {
        val annotations = emptyList<Annotation>()
        // A duplicate name fails here with IllegalArgumentException before any list is touched, so
        // all four lists keep the same length.
        require(elementNameSet.add(elementName)) {
            "Element with name '$elementName' is already registered in $serialName"
        }
        elementNames.add(elementName)
        elementDescriptors.add(descriptor)
        elementAnnotations.add(annotations)
        elementOptionals.add(false)
    }
}
