package unnamed;

/**
 * The frame a widget tree is laid out in (passed down through MapDataSet.layoutWidgetTree).
 */
public class EventHost {
}
