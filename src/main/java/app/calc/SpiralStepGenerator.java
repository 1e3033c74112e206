package app.calc;

import java.util.ArrayList;
import java.util.List;

public final class SpiralStepGenerator {

    // One value per step: half the circumference at the current radius, which shrinks by step each time.
    public final List<Float> generateSpiralSteps(double radius, final int count, final double step) {
        final ArrayList<Float> steps = new ArrayList<>();

        for (int index = 0; index < count; ++index) {
            steps.add((float) (radius * 2D * Math.PI / 2D));
            radius -= step;
        }

        return steps;
    }
}
