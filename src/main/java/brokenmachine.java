import processing.core.PApplet;
import processing.core.PImage;

// Left click places a random image at the cursor, dragging keeps drawing it,
// right click restores the background.
public class brokenmachine extends PApplet {
    PImage[] img;
    int currentImageIndex = -1;
    float imageX, imageY; 
    PImage bg;

    public void setup() {
        bg = loadImage("brokendown.png");
        // background() with an image needs it to match the 600x600 window set in settings().
        background(bg);
        // The array length sets the random range, so adding an image means growing this size too.
        img = new PImage[16]; 
        img[0] = loadImage("xp1.png");
        img[1] = loadImage("xp2.png");
        img[2] = loadImage("xp4.png");
        img[3] = loadImage("xp5.png");
        img[4] = loadImage("xp6.png");
        img[5] = loadImage("xp8.png");
        img[6] = loadImage("xp9.png");
        img[7] = loadImage("xp10.png");
        img[8] = loadImage("xp11.png");
        img[9] = loadImage("xp12.png");
        img[10] = loadImage("xp13.png");
        img[11] = loadImage("xp14.png");
        img[12] = loadImage("xp15.png");
        img[13] = loadImage("xp16.png");
        img[14] = loadImage("xp17.png");
        img[15] = loadImage("xp18.png");
    }

    public void draw() {
        // The screen is not cleared every frame, so placed images stay visible
        if (mouseButton == RIGHT) {
            // If the right mouse button is pressed, clear the screen
            background(bg);
        }
    }

    public void mouseClicked() {
        if (mouseButton == LEFT) { // with the left mouse button, draw a random image 
            // random(img.length) gives a float in [0, 16); parseInt truncates it, so 15.7 becomes
            // 15 and the index always stays within 0..15.
            currentImageIndex = parseInt(random(img.length)); // use parseInt to convert the float to an int
            imageX = mouseX;
            imageY = mouseY;
            imageMode(CENTER); // const that centers image at coordinates
            image(img[currentImageIndex], mouseX, mouseY); 
        }
    }   

    // if the left button is held, keep drawing the same image
    public void mouseDragged() {
        // The -1 start value means dragging before any left click draws nothing.
        if (mouseButton == LEFT && currentImageIndex != -1) {
            imageMode(CENTER);
            image(img[currentImageIndex], mouseX, mouseY); 
        }
    }

    public void settings() {
        size(600, 600);
    }

    public static void main(String[] passedArgs) {
        // The sketch class name goes first and any passed arguments follow it.
        String[] appletArgs = new String[] { "brokenmachine" };
        if (passedArgs != null) {
            PApplet.main(concat(appletArgs, passedArgs));
        } else {
            PApplet.main(appletArgs);
        }
    }
}
