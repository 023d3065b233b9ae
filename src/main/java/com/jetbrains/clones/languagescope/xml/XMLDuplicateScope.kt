/*
 * Declares the XML duplicate scope by passing the language name "XML" to BaseXMLDuplicateScope.
 */
package com.jetbrains.clones.languagescope.xml

class XMLDuplicateScope : BaseXMLDuplicateScope("XML")
