/*
 * Runs the brokenmachine sketch in a real window, feeds it synthetic mouse presses, drags and
 * clicks, and checks the pixels it has drawn. Each test gets a fresh sketch; start records the
 * pixel at (5,5) as the background colour, and stop hides and disposes the window. Every helper
 * waits for frames after posting, so pixels are read only after drawing.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import processing.core.PApplet;
import processing.event.MouseEvent;

// Starts the real sketch in a window (under xvfb-run), posts mouse events and reads its pixels.
public class brokenmachineTest {
    brokenmachine sketch = new brokenmachine();
    int bg;

    @Before
    public void start() {
        PApplet.runSketch(new String[] { "brokenmachine" }, sketch);
        frames();
        bg = sketch.get(5, 5);
    }

    @After
    public void stop() {
        sketch.getSurface().setVisible(false);
        sketch.dispose();
    }

    void frames() {
        // Waits for three more frames, giving up after 500 sleeps of 10 ms (about 5 s) so a
        // stalled sketch cannot hang the test.
        int until = sketch.frameCount + 3;
        for (int i = 0; i < 500 && sketch.frameCount < until; i++) sketch.delay(10);
    }

    void post(int action, int x, int y, int button) {
        sketch.postEvent(new MouseEvent(null, 0, action, 0, x, y, button, 1));
    }

    void click(int x, int y, int button) {
        post(MouseEvent.PRESS, x, y, button);
        post(MouseEvent.RELEASE, x, y, button);
        post(MouseEvent.CLICK, x, y, button);
        frames();
    }

    void drag() {
        post(MouseEvent.PRESS, 200, 300, PApplet.LEFT);
        // Drag events go every 25 px from x=200 to x=500, which is 13 positions.
        for (int x = 200; x <= 500; x += 25) post(MouseEvent.DRAG, x, 300, PApplet.LEFT);
        post(MouseEvent.RELEASE, 500, 300, PApplet.LEFT);
        frames();
    }

    int placed() {
        // The top-left pixel of the currently selected image gives the colour a placement should
        // show.
        return sketch.img[sketch.currentImageIndex].get(0, 0);
    }

    @Test
    public void startShowsBackground() {
        assertEquals(600, sketch.width);
        assertEquals(600, sketch.height);
        assertEquals(sketch.bg.get(300, 300), sketch.get(300, 300));
    }

    @Test
    public void leftClickPlacesImageCentredAndItStays() {
        click(100, 100, PApplet.LEFT);
        int first = placed();
        assertNotEquals(bg, first);
        // (68,68) lies 32 px up and left of the click and should show the image, while (132,100),
        // 32 px right, should not.
        assertEquals(first, sketch.get(68, 68));
        assertEquals(bg, sketch.get(132, 100));
        click(400, 400, PApplet.LEFT);
        assertEquals(placed(), sketch.get(400, 400));
        assertEquals(first, sketch.get(100, 100));
    }

    @Test
    public void leftDragDrawsTheSameImageAlongThePath() {
        click(100, 100, PApplet.LEFT);
        drag();
        // Samples every 50 px along the drag and compares each against the image placed at
        // (100,100).
        for (int x = 200; x <= 500; x += 50) assertEquals(sketch.get(100, 100), sketch.get(x, 300));
    }

    @Test
    public void dragBeforeAnyClickDrawsNothing() {
        drag();
        for (int x = 200; x <= 500; x += 50) assertEquals(bg, sketch.get(x, 300));
        click(100, 100, PApplet.LEFT); // and the sketch still runs
        assertEquals(placed(), sketch.get(100, 100));
    }

    @Test
    public void rightClickRestoresBackground() {
        click(100, 100, PApplet.LEFT);
        assertNotEquals(bg, sketch.get(100, 100));
        click(500, 500, PApplet.RIGHT);
        assertEquals(bg, sketch.get(100, 100));
    }
}
