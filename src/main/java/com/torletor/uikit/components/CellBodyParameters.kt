/*
 * Bundles the start, centre and end content of one cell with the row-level enabled flag that
 * Cells.Cell uses for its click.
 */
package com.torletor.uikit.components

class CellBodyParameters(
    val bodyStart: CellBodyStart,
    val bodyCenter: CellBodyCenter,
    val bodyEnd: CellBodyEnd,
    val enabled: Boolean
)
