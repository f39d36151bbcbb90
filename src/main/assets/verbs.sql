CREATE TABLE data (_id INTEGER PRIMARY KEY, front TEXT, back TEXT, type INTEGER, favorite INTEGER DEFAULT 0, eng_num INTEGER DEFAULT 0, eng_showdate TEXT, for_num INTEGER DEFAULT 0, for_showdate TEXT);
CREATE TABLE conj (_id INTEGER PRIMARY KEY, c0 TEXT, c1 TEXT, c2 TEXT, c3 TEXT, c4 TEXT, c5 TEXT, c6 TEXT, c7 TEXT, c8 TEXT, c9 TEXT);
INSERT INTO data (_id, front, back, type) VALUES (1, 'hablar', 'to speak', 0);
INSERT INTO data (_id, front, back, type) VALUES (2, 'comer', 'to eat', 0);
INSERT INTO data (_id, front, back, type) VALUES (3, 'vivir', 'to live', 0);
INSERT INTO data (_id, front, back, type) VALUES (4, 'trabajar', 'to work', 0);
INSERT INTO data (_id, front, back, type) VALUES (5, 'aprender', 'to learn', 0);
INSERT INTO data (_id, front, back, type) VALUES (6, 'ser', 'to be', 1);
INSERT INTO data (_id, front, back, type) VALUES (7, 'tener', 'to have', 1);
INSERT INTO data (_id, front, back, type) VALUES (8, 'ir', 'to go', 1);
INSERT INTO data (_id, front, back, type) VALUES (9, 'hacer', 'to do, to make', 1);
INSERT INTO data (_id, front, back, type) VALUES (10, 'levantarse', 'to get up', 2);
INSERT INTO data (_id, front, back, type) VALUES (11, 'llamarse', 'to be called', 2);
INSERT INTO data (_id, front, back, type) VALUES (12, 'lavarse', 'to wash oneself', 2);
INSERT INTO conj VALUES (1,
'Presente
yo hablo
tú hablas
él habla
nosotros hablamos
vosotros habláis
ellos hablan',
'Pretérito
yo hablé
tú hablaste
él habló
nosotros hablamos
vosotros hablasteis
ellos hablaron',
'Imperfecto
yo hablaba
tú hablabas
él hablaba
nosotros hablábamos
vosotros hablabais
ellos hablaban',
'Futuro
yo hablaré
tú hablarás
él hablará
nosotros hablaremos
vosotros hablaréis
ellos hablarán',
'Condicional
yo hablaría
tú hablarías
él hablaría
nosotros hablaríamos
vosotros hablaríais
ellos hablarían',
'Presente perfecto
yo he hablado
tú has hablado
él ha hablado
nosotros hemos hablado
vosotros habéis hablado
ellos han hablado',
'Pluscuamperfecto
yo había hablado
tú habías hablado
él había hablado
nosotros habíamos hablado
vosotros habíais hablado
ellos habían hablado',
'Futuro perfecto
yo habré hablado
tú habrás hablado
él habrá hablado
nosotros habremos hablado
vosotros habréis hablado
ellos habrán hablado',
'Subjuntivo presente
yo hable
tú hables
él hable
nosotros hablemos
vosotros habléis
ellos hablen',
'Subjuntivo imperfecto
yo hablara
tú hablaras
él hablara
nosotros habláramos
vosotros hablarais
ellos hablaran');
INSERT INTO conj VALUES (2,
'Presente
yo como
tú comes
él come
nosotros comemos
vosotros coméis
ellos comen',
'Pretérito
yo comí
tú comiste
él comió
nosotros comimos
vosotros comisteis
ellos comieron',
'Imperfecto
yo comía
tú comías
él comía
nosotros comíamos
vosotros comíais
ellos comían',
'Futuro
yo comeré
tú comerás
él comerá
nosotros comeremos
vosotros comeréis
ellos comerán',
'Condicional
yo comería
tú comerías
él comería
nosotros comeríamos
vosotros comeríais
ellos comerían',
'Presente perfecto
yo he comido
tú has comido
él ha comido
nosotros hemos comido
vosotros habéis comido
ellos han comido',
'Pluscuamperfecto
yo había comido
tú habías comido
él había comido
nosotros habíamos comido
vosotros habíais comido
ellos habían comido',
'Futuro perfecto
yo habré comido
tú habrás comido
él habrá comido
nosotros habremos comido
vosotros habréis comido
ellos habrán comido',
'Subjuntivo presente
yo coma
tú comas
él coma
nosotros comamos
vosotros comáis
ellos coman',
'Subjuntivo imperfecto
yo comiera
tú comieras
él comiera
nosotros comiéramos
vosotros comierais
ellos comieran');
INSERT INTO conj VALUES (3,
'Presente
yo vivo
tú vives
él vive
nosotros vivimos
vosotros vivís
ellos viven',
'Pretérito
yo viví
tú viviste
él vivió
nosotros vivimos
vosotros vivisteis
ellos vivieron',
'Imperfecto
yo vivía
tú vivías
él vivía
nosotros vivíamos
vosotros vivíais
ellos vivían',
'Futuro
yo viviré
tú vivirás
él vivirá
nosotros viviremos
vosotros viviréis
ellos vivirán',
'Condicional
yo viviría
tú vivirías
él viviría
nosotros viviríamos
vosotros viviríais
ellos vivirían',
'Presente perfecto
yo he vivido
tú has vivido
él ha vivido
nosotros hemos vivido
vosotros habéis vivido
ellos han vivido',
'Pluscuamperfecto
yo había vivido
tú habías vivido
él había vivido
nosotros habíamos vivido
vosotros habíais vivido
ellos habían vivido',
'Futuro perfecto
yo habré vivido
tú habrás vivido
él habrá vivido
nosotros habremos vivido
vosotros habréis vivido
ellos habrán vivido',
'Subjuntivo presente
yo viva
tú vivas
él viva
nosotros vivamos
vosotros viváis
ellos vivan',
'Subjuntivo imperfecto
yo viviera
tú vivieras
él viviera
nosotros viviéramos
vosotros vivierais
ellos vivieran');
INSERT INTO conj VALUES (4,
'Presente
yo trabajo
tú trabajas
él trabaja
nosotros trabajamos
vosotros trabajáis
ellos trabajan',
'Pretérito
yo trabajé
tú trabajaste
él trabajó
nosotros trabajamos
vosotros trabajasteis
ellos trabajaron',
'Imperfecto
yo trabajaba
tú trabajabas
él trabajaba
nosotros trabajábamos
vosotros trabajabais
ellos trabajaban',
'Futuro
yo trabajaré
tú trabajarás
él trabajará
nosotros trabajaremos
vosotros trabajaréis
ellos trabajarán',
'Condicional
yo trabajaría
tú trabajarías
él trabajaría
nosotros trabajaríamos
vosotros trabajaríais
ellos trabajarían',
'Presente perfecto
yo he trabajado
tú has trabajado
él ha trabajado
nosotros hemos trabajado
vosotros habéis trabajado
ellos han trabajado',
'Pluscuamperfecto
yo había trabajado
tú habías trabajado
él había trabajado
nosotros habíamos trabajado
vosotros habíais trabajado
ellos habían trabajado',
'Futuro perfecto
yo habré trabajado
tú habrás trabajado
él habrá trabajado
nosotros habremos trabajado
vosotros habréis trabajado
ellos habrán trabajado',
'Subjuntivo presente
yo trabaje
tú trabajes
él trabaje
nosotros trabajemos
vosotros trabajéis
ellos trabajen',
'Subjuntivo imperfecto
yo trabajara
tú trabajaras
él trabajara
nosotros trabajáramos
vosotros trabajarais
ellos trabajaran');
INSERT INTO conj VALUES (5,
'Presente
yo aprendo
tú aprendes
él aprende
nosotros aprendemos
vosotros aprendéis
ellos aprenden',
'Pretérito
yo aprendí
tú aprendiste
él aprendió
nosotros aprendimos
vosotros aprendisteis
ellos aprendieron',
'Imperfecto
yo aprendía
tú aprendías
él aprendía
nosotros aprendíamos
vosotros aprendíais
ellos aprendían',
'Futuro
yo aprenderé
tú aprenderás
él aprenderá
nosotros aprenderemos
vosotros aprenderéis
ellos aprenderán',
'Condicional
yo aprendería
tú aprenderías
él aprendería
nosotros aprenderíamos
vosotros aprenderíais
ellos aprenderían',
'Presente perfecto
yo he aprendido
tú has aprendido
él ha aprendido
nosotros hemos aprendido
vosotros habéis aprendido
ellos han aprendido',
'Pluscuamperfecto
yo había aprendido
tú habías aprendido
él había aprendido
nosotros habíamos aprendido
vosotros habíais aprendido
ellos habían aprendido',
'Futuro perfecto
yo habré aprendido
tú habrás aprendido
él habrá aprendido
nosotros habremos aprendido
vosotros habréis aprendido
ellos habrán aprendido',
'Subjuntivo presente
yo aprenda
tú aprendas
él aprenda
nosotros aprendamos
vosotros aprendáis
ellos aprendan',
'Subjuntivo imperfecto
yo aprendiera
tú aprendieras
él aprendiera
nosotros aprendiéramos
vosotros aprendierais
ellos aprendieran');
INSERT INTO conj VALUES (6,
'Presente
yo soy
tú eres
él es
nosotros somos
vosotros sois
ellos son',
'Pretérito
yo fui
tú fuiste
él fue
nosotros fuimos
vosotros fuisteis
ellos fueron',
'Imperfecto
yo era
tú eras
él era
nosotros éramos
vosotros erais
ellos eran',
'Futuro
yo seré
tú serás
él será
nosotros seremos
vosotros seréis
ellos serán',
'Condicional
yo sería
tú serías
él sería
nosotros seríamos
vosotros seríais
ellos serían',
'Presente perfecto
yo he sido
tú has sido
él ha sido
nosotros hemos sido
vosotros habéis sido
ellos han sido',
'Pluscuamperfecto
yo había sido
tú habías sido
él había sido
nosotros habíamos sido
vosotros habíais sido
ellos habían sido',
'Futuro perfecto
yo habré sido
tú habrás sido
él habrá sido
nosotros habremos sido
vosotros habréis sido
ellos habrán sido',
'Subjuntivo presente
yo sea
tú seas
él sea
nosotros seamos
vosotros seáis
ellos sean',
'Subjuntivo imperfecto
yo fuera
tú fueras
él fuera
nosotros fuéramos
vosotros fuerais
ellos fueran');
INSERT INTO conj VALUES (7,
'Presente
yo tengo
tú tienes
él tiene
nosotros tenemos
vosotros tenéis
ellos tienen',
'Pretérito
yo tuve
tú tuviste
él tuvo
nosotros tuvimos
vosotros tuvisteis
ellos tuvieron',
'Imperfecto
yo tenía
tú tenías
él tenía
nosotros teníamos
vosotros teníais
ellos tenían',
'Futuro
yo tendré
tú tendrás
él tendrá
nosotros tendremos
vosotros tendréis
ellos tendrán',
'Condicional
yo tendría
tú tendrías
él tendría
nosotros tendríamos
vosotros tendríais
ellos tendrían',
'Presente perfecto
yo he tenido
tú has tenido
él ha tenido
nosotros hemos tenido
vosotros habéis tenido
ellos han tenido',
'Pluscuamperfecto
yo había tenido
tú habías tenido
él había tenido
nosotros habíamos tenido
vosotros habíais tenido
ellos habían tenido',
'Futuro perfecto
yo habré tenido
tú habrás tenido
él habrá tenido
nosotros habremos tenido
vosotros habréis tenido
ellos habrán tenido',
'Subjuntivo presente
yo tenga
tú tengas
él tenga
nosotros tengamos
vosotros tengáis
ellos tengan',
'Subjuntivo imperfecto
yo tuviera
tú tuvieras
él tuviera
nosotros tuviéramos
vosotros tuvierais
ellos tuvieran');
INSERT INTO conj VALUES (8,
'Presente
yo voy
tú vas
él va
nosotros vamos
vosotros vais
ellos van',
'Pretérito
yo fui
tú fuiste
él fue
nosotros fuimos
vosotros fuisteis
ellos fueron',
'Imperfecto
yo iba
tú ibas
él iba
nosotros íbamos
vosotros ibais
ellos iban',
'Futuro
yo iré
tú irás
él irá
nosotros iremos
vosotros iréis
ellos irán',
'Condicional
yo iría
tú irías
él iría
nosotros iríamos
vosotros iríais
ellos irían',
'Presente perfecto
yo he ido
tú has ido
él ha ido
nosotros hemos ido
vosotros habéis ido
ellos han ido',
'Pluscuamperfecto
yo había ido
tú habías ido
él había ido
nosotros habíamos ido
vosotros habíais ido
ellos habían ido',
'Futuro perfecto
yo habré ido
tú habrás ido
él habrá ido
nosotros habremos ido
vosotros habréis ido
ellos habrán ido',
'Subjuntivo presente
yo vaya
tú vayas
él vaya
nosotros vayamos
vosotros vayáis
ellos vayan',
'Subjuntivo imperfecto
yo fuera
tú fueras
él fuera
nosotros fuéramos
vosotros fuerais
ellos fueran');
INSERT INTO conj VALUES (9,
'Presente
yo hago
tú haces
él hace
nosotros hacemos
vosotros hacéis
ellos hacen',
'Pretérito
yo hice
tú hiciste
él hizo
nosotros hicimos
vosotros hicisteis
ellos hicieron',
'Imperfecto
yo hacía
tú hacías
él hacía
nosotros hacíamos
vosotros hacíais
ellos hacían',
'Futuro
yo haré
tú harás
él hará
nosotros haremos
vosotros haréis
ellos harán',
'Condicional
yo haría
tú harías
él haría
nosotros haríamos
vosotros haríais
ellos harían',
'Presente perfecto
yo he hecho
tú has hecho
él ha hecho
nosotros hemos hecho
vosotros habéis hecho
ellos han hecho',
'Pluscuamperfecto
yo había hecho
tú habías hecho
él había hecho
nosotros habíamos hecho
vosotros habíais hecho
ellos habían hecho',
'Futuro perfecto
yo habré hecho
tú habrás hecho
él habrá hecho
nosotros habremos hecho
vosotros habréis hecho
ellos habrán hecho',
'Subjuntivo presente
yo haga
tú hagas
él haga
nosotros hagamos
vosotros hagáis
ellos hagan',
'Subjuntivo imperfecto
yo hiciera
tú hicieras
él hiciera
nosotros hiciéramos
vosotros hicierais
ellos hicieran');
INSERT INTO conj VALUES (10,
'Presente
yo me levanto
tú te levantas
él se levanta
nosotros nos levantamos
vosotros os levantáis
ellos se levantan',
'Pretérito
yo me levanté
tú te levantaste
él se levantó
nosotros nos levantamos
vosotros os levantasteis
ellos se levantaron',
'Imperfecto
yo me levantaba
tú te levantabas
él se levantaba
nosotros nos levantábamos
vosotros os levantabais
ellos se levantaban',
'Futuro
yo me levantaré
tú te levantarás
él se levantará
nosotros nos levantaremos
vosotros os levantaréis
ellos se levantarán',
'Condicional
yo me levantaría
tú te levantarías
él se levantaría
nosotros nos levantaríamos
vosotros os levantaríais
ellos se levantarían',
'Presente perfecto
yo me he levantado
tú te has levantado
él se ha levantado
nosotros nos hemos levantado
vosotros os habéis levantado
ellos se han levantado',
'Pluscuamperfecto
yo me había levantado
tú te habías levantado
él se había levantado
nosotros nos habíamos levantado
vosotros os habíais levantado
ellos se habían levantado',
'Futuro perfecto
yo me habré levantado
tú te habrás levantado
él se habrá levantado
nosotros nos habremos levantado
vosotros os habréis levantado
ellos se habrán levantado',
'Subjuntivo presente
yo me levante
tú te levantes
él se levante
nosotros nos levantemos
vosotros os levantéis
ellos se levanten',
'Subjuntivo imperfecto
yo me levantara
tú te levantaras
él se levantara
nosotros nos levantáramos
vosotros os levantarais
ellos se levantaran');
INSERT INTO conj VALUES (11,
'Presente
yo me llamo
tú te llamas
él se llama
nosotros nos llamamos
vosotros os llamáis
ellos se llaman',
'Pretérito
yo me llamé
tú te llamaste
él se llamó
nosotros nos llamamos
vosotros os llamasteis
ellos se llamaron',
'Imperfecto
yo me llamaba
tú te llamabas
él se llamaba
nosotros nos llamábamos
vosotros os llamabais
ellos se llamaban',
'Futuro
yo me llamaré
tú te llamarás
él se llamará
nosotros nos llamaremos
vosotros os llamaréis
ellos se llamarán',
'Condicional
yo me llamaría
tú te llamarías
él se llamaría
nosotros nos llamaríamos
vosotros os llamaríais
ellos se llamarían',
'Presente perfecto
yo me he llamado
tú te has llamado
él se ha llamado
nosotros nos hemos llamado
vosotros os habéis llamado
ellos se han llamado',
'Pluscuamperfecto
yo me había llamado
tú te habías llamado
él se había llamado
nosotros nos habíamos llamado
vosotros os habíais llamado
ellos se habían llamado',
'Futuro perfecto
yo me habré llamado
tú te habrás llamado
él se habrá llamado
nosotros nos habremos llamado
vosotros os habréis llamado
ellos se habrán llamado',
'Subjuntivo presente
yo me llame
tú te llames
él se llame
nosotros nos llamemos
vosotros os llaméis
ellos se llamen',
'Subjuntivo imperfecto
yo me llamara
tú te llamaras
él se llamara
nosotros nos llamáramos
vosotros os llamarais
ellos se llamaran');
INSERT INTO conj VALUES (12,
'Presente
yo me lavo
tú te lavas
él se lava
nosotros nos lavamos
vosotros os laváis
ellos se lavan',
'Pretérito
yo me lavé
tú te lavaste
él se lavó
nosotros nos lavamos
vosotros os lavasteis
ellos se lavaron',
'Imperfecto
yo me lavaba
tú te lavabas
él se lavaba
nosotros nos lavábamos
vosotros os lavabais
ellos se lavaban',
'Futuro
yo me lavaré
tú te lavarás
él se lavará
nosotros nos lavaremos
vosotros os lavaréis
ellos se lavarán',
'Condicional
yo me lavaría
tú te lavarías
él se lavaría
nosotros nos lavaríamos
vosotros os lavaríais
ellos se lavarían',
'Presente perfecto
yo me he lavado
tú te has lavado
él se ha lavado
nosotros nos hemos lavado
vosotros os habéis lavado
ellos se han lavado',
'Pluscuamperfecto
yo me había lavado
tú te habías lavado
él se había lavado
nosotros nos habíamos lavado
vosotros os habíais lavado
ellos se habían lavado',
'Futuro perfecto
yo me habré lavado
tú te habrás lavado
él se habrá lavado
nosotros nos habremos lavado
vosotros os habréis lavado
ellos se habrán lavado',
'Subjuntivo presente
yo me lave
tú te laves
él se lave
nosotros nos lavemos
vosotros os lavéis
ellos se laven',
'Subjuntivo imperfecto
yo me lavara
tú te lavaras
él se lavara
nosotros nos laváramos
vosotros os lavarais
ellos se lavaran');
