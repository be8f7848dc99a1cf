/*
 * Draws grid lines across an inner frame, with gridMode choosing which position lists become
 * lines.
 */
package app.chart.grid

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import app.chart.GridDrawer
import app.chart.frame.RemoveClickListener

class GridRenderer : GridDrawer {

    /**
     * 1 draws both sets, 2 only horList, 3 only verList; other values draw nothing.
     */
    var gridMode: Int = 1
    var lineStyle: Int = 1
    var color = Color.BLACK
    var strokeWidth = 5.0f

    /**
     * Built on first draw, so later color or strokeWidth changes don't reach it.
     */
    private val paint: Paint by lazy {
        Paint().apply {
            color = this@GridRenderer.color
            strokeWidth = this@GridRenderer.strokeWidth
        }
    }

    override fun drawGrid(
        canvas: Canvas,
        innerFrame: RemoveClickListener,
        horList: ArrayList<Number>,
        verList: ArrayList<Number>,
    ) {

        if (gridMode == 1 || gridMode == 2) {
            // horList values are x positions, drawn as vertical lines from frame bottom to top.
            for (i in horList) {
                val value = i.toFloat()
                canvas.drawLine(value, innerFrame.bottom, value, innerFrame.top, paint)
            }
        }

        if (gridMode == 1 || gridMode == 3) {
            // verList values are y positions, drawn as horizontal lines from frame left to right.
            for (i in verList) {
                val value = i.toFloat()
                canvas.drawLine(innerFrame.left, value, innerFrame.right, value, paint)
            }
        }

    }

}
