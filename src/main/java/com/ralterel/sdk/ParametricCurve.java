/*
 * Piecewise rational curve parsed from a text definition. It passes through (0,0), (midpoint,
 * midpoint) and (1,1), and steepness sets how sharply it bends on either side of the midpoint.
 * getValue and getDerivative use the same two branches, split at the midpoint.
 */
package com.ralterel.sdk;

/**
 * This is a parametric curve defined by two parameters.
 */
public class ParametricCurve extends BaseCurve {

    /**
     * Constructor for a parametric curve.
     *
     * @param definition string of the form "name(steepness, midpoint, ...)" defining the curve.
     */
    public ParametricCurve(String definition) {
        this.definition = definition;
        // Only the first two comma-separated arguments are parsed, so "curve(2, 0.5, 1)" gives
        // steepness 2 and midpoint 0.5. A definition with fewer than two commas makes substring
        // throw.
        int start = definition.indexOf('(');
        int off1 = definition.indexOf(',', start);
        int off2 = definition.indexOf(',', off1 + 1);
        steepness = Double.parseDouble(definition.substring(start + 1, off1).trim());
        midpoint = Double.parseDouble(definition.substring(off1 + 1, off2).trim());
    }

    @Override
    public double getValue(double x) {
        double y = 0;
        double pin = this.midpoint;

        if (x < pin) {
            // With steepness 1 both branches reduce to y = x. For example, midpoint 0.5, steepness
            // 2 and x 0.25 give 0.125 / 0.75 ≈ 0.167.
            y = (pin * x) / (x + (pin - x) * this.steepness);
        } else {
            y = ((x - 1) * (1 - pin)) / (1 - x - (pin - x) * this.steepness) + 1;
        }

        return y;
    }

    @Override
    public double getDerivative(double x) {
        double y = 0;
        double pin = this.midpoint;
        if (x < pin) {
            // The quotient-rule slope of the left branch. With steepness 1 it equals 1 everywhere.
            y = (this.steepness * pin * pin)
                    / ((x + (pin - x) * this.steepness) * (x + (pin - x) * this.steepness));
        } else {
            y = (this.steepness * (pin - 1) * (pin - 1))
                    / ((1 - x + (pin - x) * -this.steepness) * (1 - x + (pin - x) * -this.steepness));
        }

        return y;
    }

    public double midpoint;
    public double steepness;
}
