/*
 * Sets the XML rules for duplicate detection. Whitespace and comments are skipped, only names,
 * attribute values and text add weight, and only tags are reported, either whole or as runs of
 * sibling tags inside a tag or the file. Whether each of those three token kinds is anonymized
 * comes from the lazily created per-language index configuration. The inspection defaults to a
 * minimum size of 20 and starts enabled, and found clones are returned unchanged.
 */
package com.jetbrains.clones.languagescope.xml

import com.intellij.lang.LighterAST
import com.intellij.lang.LighterASTNode
import com.intellij.lang.LighterASTTokenNode
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.project.Project
import com.intellij.psi.xml.XmlElementType
import com.intellij.psi.xml.XmlTokenType
import com.jetbrains.clones.configuration.DuplicateInspectionConfiguration
import com.jetbrains.clones.languagescope.DuplicateScope
import com.jetbrains.clones.languagescope.common.CommonDuplicateInspectionConfiguration
import com.jetbrains.clones.languagescope.common.createCommonOptionsPanel
import com.jetbrains.clones.structures.TextClone
import javax.swing.JPanel

abstract class BaseXMLDuplicateScope(override val languageName: String) : DuplicateScope {
    /**
     * The configuration is created on first use and then kept, so every later read sees the same
     * settings object.
     */
    override val indexConfiguration: XmlIndexConfiguration by lazy { XmlIndexConfiguration(languageName) }

    override fun isNoise(ast: LighterAST, node: LighterASTNode): Boolean =
        node.tokenType == XmlTokenType.XML_WHITE_SPACE || node.tokenType == XmlTokenType.XML_COMMENT

    override fun isAnonymized(ast: LighterAST, node: LighterASTTokenNode): Boolean = when (node.tokenType) {
        XmlTokenType.XML_NAME -> indexConfiguration.anonymizeNames
        XmlTokenType.XML_ATTRIBUTE_VALUE_TOKEN -> indexConfiguration.anonymizeAttributes
        XmlTokenType.XML_DATA_CHARACTERS -> indexConfiguration.anonymizeText
        else -> false
    }

    override fun shouldAnalyzeChildSubsequences(ast: LighterAST, parent: LighterASTNode): Boolean =
        parent.tokenType == XmlElementType.XML_TAG || parent.tokenType == XmlElementType.XML_FILE

    /**
     * Anything that is not a tag, such as attributes or text, is never reported on its own and
     * splits runs of sibling tags.
     */
    override fun isIgnoredAsDuplicate(ast: LighterAST, node: LighterASTNode): Boolean = node.tokenType != XmlElementType.XML_TAG

    /**
     * Only leaf tokens of these three types weigh 1, so a tag's weight is the number of such
     * tokens inside it.
     */
    override fun weightOf(ast: LighterAST, node: LighterASTNode): Int = when (node.tokenType) {
        XmlTokenType.XML_NAME, XmlTokenType.XML_ATTRIBUTE_VALUE_TOKEN, XmlTokenType.XML_DATA_CHARACTERS -> 1
        else -> 0
    }

    override fun createIndexConfigurable(): Configurable = XMLDuplicateConfigurable(languageName, indexConfiguration)

    /**
     * The cast requires a CommonDuplicateInspectionConfiguration, the type
     * createDefaultConfiguration returns.
     */
    override fun createConfigurationPanel(state: DuplicateInspectionConfiguration): JPanel =
        createCommonOptionsPanel(this, state as CommonDuplicateInspectionConfiguration)

    override fun createDefaultConfiguration(): DuplicateInspectionConfiguration = CommonDuplicateInspectionConfiguration(20, true)

    override fun processDuplicate(project: Project, textClone: TextClone): TextClone? = textClone
}
