/*
 * Runnable that hands the stored chart's current configuration to the chart's renderer each time
 * run is called.
 */
package app.chart;

import com.db.williamchart.view.LineChartView;

public final class ChartRefresher implements Runnable {
    public final LineChartView chart;
    public final int index;
    public ChartRefresher(LineChartView chart1, LineChartView chart2, int i) {
        index = i;
        this.chart = chart2;
    }

    @Override
    public final void run() {
        // Every selector re-applies the chart configuration to the renderer
        switch (index) {
            // The cast throws ClassCastException if the chart's renderer is not an N5.a_2.
            case 0: {N5.a_2 renderer = ((N5.a_2) this.chart.getRenderer());
            renderer.a(this.chart.getChartConfiguration());
            break;}
            default: {N5.a_2 renderer = ((N5.a_2) this.chart.getRenderer());
                renderer.a(this.chart.getChartConfiguration());
                break;}
        }
    }
}
